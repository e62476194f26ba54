package com.privenex.sdk;

/**
 * 문서 처리 옵션 정의
 */
	public enum SaveMode {
    /**
     * 현재 문서 저장
     */
	SAVE, 
	/** 외부 프로그램의 저장 기능 인식 연동 */
	OPEN_IN};
