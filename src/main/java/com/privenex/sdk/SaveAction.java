package com.privenex.sdk;

/**
 * 문서 저장 옵션 정의
 */
public enum SaveAction {
	
    /**
     * 다른 폴더에 저장할 경우 정의
     */
	SAVEAS, 
	/**
     * 저장할 경우 정의
     */
	SAVE, 
	/**
     * pdf 변환 저장할 경우 정의
     */
	PDFEXPORT, 
	/**
     * 기타 작업 시점 정의
     */
	ETC
}
