package com.privenex.sdk;

/**
 * 문서편집 화면 상태 변경 알림 프로토콜
 */
public interface Notifier {

}
