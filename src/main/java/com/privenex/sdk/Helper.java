package com.privenex.sdk;

/**
 * 편집 보조 프로토콜 (host 가 설정)
 */
public interface Helper {
}
