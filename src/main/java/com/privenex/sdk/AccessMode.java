package com.privenex.sdk;

/**
 * 문서 접근 권한 정의
 */
	public enum AccessMode {
    /**
     * 전체 권한(읽기 + 쓰기)
     */
	ALL, 
	/** 읽기 전용 */
	VIEW, 
	/** 쓰기 권한 */
	EDIT};
