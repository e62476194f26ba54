package com.privenex.sdk;

/**
 * 문서편집 Validator 프로토콜 정의
 */
public interface Validator {

	/**
	 * 문서 파일의 유효성 체크한다.
	 * 
	 * @return 유효 여부
	 */
	boolean isValid();

	/** The name some screens use for isValid. */
	default boolean isEnabled() {
		return isValid();
	}
}
