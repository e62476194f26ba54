package com.privenex.sdk;

/**
 * 뷰어/에디터 색상 스키마 정의
 */
public enum ColorScheme {
	/**
	 * Only two schemes. ThemeManager.getColorScheme returns one of them from ThemeConfig.
	 */
	BLACK, WHITE
}
