package com.privenex.sdk;

import java.util.ArrayList;

/**
 * 편집 View 화면 정보 제공 정의
 */
public interface PageInfoProvider {
	/**
	 * 현재 문서의 전체 페이지 수를 반환한다.
	 * 
	 * @return 페이지/종류 수
	 */
	int getPageCount();

	/**
	 * 현재 파일의 페이지, 슬라이드 목록을 반환한다.
	 * @return Arraylist object 
     */
	ArrayList getItems();

	/**
	 * 저장 메뉴의 저장 대상 목록을 반환한다.
	 */
	ArrayList getTargets();

	/**
	 * 저장 대상을 고를 때 묻지 않고 저장할 것인지 반환한다.
	 */
	boolean isAutoSave();

	/**
	 * 저장 확인 메시지를 반환한다.
	 */
	String getSaveMessage();
}
