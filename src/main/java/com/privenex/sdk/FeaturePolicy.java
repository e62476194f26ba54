package com.privenex.sdk;

/**
 * 기능 허용 여부 프로토콜 (host 가 설정)
 */
public interface FeaturePolicy {
	/** 현재 모드에서 허용되는지 반환한다. */
	boolean isAllowed();

	/** 기능이 켜져 있는지 반환한다. */
	boolean isEnabled();
}
