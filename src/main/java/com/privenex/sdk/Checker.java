package com.privenex.sdk;

/**
 * 문서편집 화면 상태 변경 프로토콜 정의
 */
public interface Checker {
	
	/**
	 * 편집 권한이 없는 상태로 진행할 것인지 확인한다.
	 * @return boolean
	 */
	boolean check();
	

	/**
	 * 편집상태(리뷰/수정..) 변경 시 사용할 것인지 확인한다.
	 * @return boolean
	 */
	boolean checkValue();
}
