package com.privenex.sdk;

/**
 * 이벤트 발생 시점 정의
 */

public enum Phase {

    /**
     * 이벤트 전 시점 정의
     */
    BEFORE,

    /**
     * 이벤트 후 시점 정의
     */
    AFTER
}
