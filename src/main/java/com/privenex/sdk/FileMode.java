package com.privenex.sdk;

/**
 * 파일 열기 모드 정의
 */

public enum FileMode {

    /**
     * 파일 읽기 옵션
     */
    READ,

    /**
     * 파일 쓰기 옵션
     */
    SAVE
}
