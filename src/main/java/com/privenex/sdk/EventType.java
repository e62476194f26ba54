package com.privenex.sdk;

/**
 * 문서편집 처리 과정에서의 이벤트 종류 정의
 */
public enum EventType {

    /**
     * View mode 변경 시점 정의
     */
    VIEWMODE_CHANGE,

    /**
     * Edit check 시점 정의
     */
    EDIT_CHECK,

    /**
     * Clip board 동작 시점 정의
     */
    CLIPBOARD,

    /**
     * Back key 발생 시점 정의
     */
    BACKKEY,

    /**
     * 기타 시점 정의
     */
    ETC
}
