package com.privenex.sdk;

/**
 * 문서 정보를 하나의 구조로 정의
 */
public final class DocumentInfo {
	
    /**
     * 문서 제목
     */
	private String title;
	/**
     * 페이지(슬라이드) 수
     */
	private int pageCount;
	/**
     * 접근 권한 정보
     */
	private AccessMode accessMode;
	/**
     * 기타 플래그
     */
	private int flags;
	private int iconRes;
	
	/**
     * 문서 제목 반환
     * @return 문서 제목
     */
	public final String getTitle() {
		// Null unless assigned, because no method in this class sets it.
		return title;
	}
    /**
     * 문서 페이지(슬라이드) 수 반환
     * @return 페이지(슬라이드) 수
     */
	public final int getPageCount() {
		return pageCount;
	}
	 /**
     * 문서 접근 권한 정보 반환
     * @return 접근 권한 정보 반환 
     */
	public final AccessMode getAccessMode() {
		// Null when never assigned, so callers cannot assume a mode.
		return accessMode;
	}
    /**
     * 플래그 값 반환
     * @return 플래그 값
     */
	public final int getFlags() {
		return flags;
	}

	/** The icon a host gives its menu entry. */
	public final int getIconRes() {
		return iconRes;
	}
}
