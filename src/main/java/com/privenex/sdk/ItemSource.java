package com.privenex.sdk;

import java.util.ArrayList;

/**
 * 페이지/슬라이드 썸네일 목록 제공 프로토콜
 */
public interface ItemSource {
	
	/**
	 * 현재 파일의 페이지, 슬라이드 목록을 반환한다.
	 * @return Arraylist object 
     */
	ArrayList getItems();
}
