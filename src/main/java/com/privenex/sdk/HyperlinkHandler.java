package com.privenex.sdk;

/**
 * 하이퍼링크 처리 프로토콜 (host 가 설정)
 */
public interface HyperlinkHandler {
}
