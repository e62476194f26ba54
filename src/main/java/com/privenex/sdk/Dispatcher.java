package com.privenex.sdk;

/**
 * 문서편집 Dispatcher 프로토콜 정의
 */
public interface Dispatcher {
}
