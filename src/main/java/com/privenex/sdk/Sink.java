package com.privenex.sdk;

/**
 * 문서편집 Sink 프로토콜
 */
public interface Sink {
}
