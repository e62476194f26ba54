package com.privenex.sdk;

/**
 * 저장 이벤트 수신 프로토콜 (host 가 설정)
 */
public interface SaveEventListener {
}
