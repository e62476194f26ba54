package com.privenex.sdk;

import java.util.ArrayList;

/**
 * 페이지/슬라이드 썸네일 목록 제공 프로토콜
 */
public interface ItemSource {
   /**
	* 현재 문서의 파일 경로를 반환한다.
	* @return 파일 위치 문자열
	*/
	String getFilePath();

   /**
    * 현재 문서를 저장 할 게 있는지 여부를 반환한다.
    * @return 문서의 상태 정보
    */
	boolean hasChanges();

	/**
	 * 현재 파일의 페이지, 슬라이드 목록을 반환한다.
	 * 
	 * @return 페이지/슬라이드 썸네일 리스트
	 */
	 ArrayList getPages();

	/**
	 * 전환할 수 있는 문서(DocumentInfo) 목록을 반환한다.
	 */
	ArrayList getDocuments();
}
