package com.privenex.sdk;

/**
 * 키/메뉴 매핑 프로토콜 (host 가 설정)
 */
public interface Mapper {
}
