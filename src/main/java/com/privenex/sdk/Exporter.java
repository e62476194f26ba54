package com.privenex.sdk;

/**
 * 문서편집 Exporter 프로토콜 정의
 */

public interface Exporter {
}
