package com.privenex.sdk;

/**
 * 문서 제어 및 내부 처리 과정에서의 에러 코드 정의
 */
public enum ErrorCode { NONE, OPEN_FAIL, UNSUPPORTED_FILE, PASSWORD_DIFF, ALREADY_OPEN, ETC };
