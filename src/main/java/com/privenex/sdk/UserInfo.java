package com.privenex.sdk;

/**
 * host 사용자/라이선스 정보. 설정되지 않은 값은 null 이다.
 */
public final class UserInfo {
	public String userId;
	public String author;
	public String cid;
}
