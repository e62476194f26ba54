package com.privenex.sdk;

/**
 * 단위 변환 처리기 프로토콜 (host 가 설정)
 */
public interface UnitType {
}
