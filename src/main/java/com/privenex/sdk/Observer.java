package com.privenex.sdk;

/**
 * Observer 추상 인터페이스
 */
public interface Observer {

}
