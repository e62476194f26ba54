package com.privenex.sdk;

/**
 * 런타임 권한 확인 프로토콜 (host 가 설정)
 */
public interface PermissionDelegate {
	/**
	 * 권한이 허용되었는지 반환한다.
	 */
	boolean isGranted();
}
