package com.privenex.sdk;

/**
 * 문서편집 이벤트 처리 프로토콜
 */
public interface Tracker {

}
