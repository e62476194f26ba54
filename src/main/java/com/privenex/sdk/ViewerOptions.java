package com.privenex.sdk;

/**
 * host 가 정하는 보기 설정. 설정되지 않은 값은 null 이다.
 */
public final class ViewerOptions {
	public String pdfOutputPath;
	public ZoomPreset zoomPreset;
}
