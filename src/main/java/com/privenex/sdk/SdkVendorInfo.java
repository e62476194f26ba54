package com.privenex.sdk;

/**
 * 벤더 세션 정보 프로토콜 (host 가 설정)
 */
public interface SdkVendorInfo {
}
