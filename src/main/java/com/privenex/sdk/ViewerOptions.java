package com.privenex.sdk;

/**
 * host 가 정하는 보기 설정. Every Settings gets one: no PDF output folder, the default zoom.
 */
public final class ViewerOptions {
	public String pdfOutputPath;
	public ZoomPreset zoomPreset = ZoomPreset.DEFAULT;
}
