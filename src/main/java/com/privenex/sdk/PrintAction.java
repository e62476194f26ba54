package com.privenex.sdk;

/**
 * 프린트 동작 시점 정의
 */
public enum PrintAction {
    /**
     * 프린트 시점 정의
     */
	PRINT,
    /**
     * 기타 시점 정의
     */
	ETC
}
