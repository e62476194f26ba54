package com.privenex.office;

public enum MediaSource
{
	/**
	 * ETC covers any source other than camera or gallery.
	 */
	CAMERA,		// 카메라 촬영
	GALLERY,	// 갤러리
	ETC;		// 기타
}
