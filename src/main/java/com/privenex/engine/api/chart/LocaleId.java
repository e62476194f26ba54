package com.privenex.engine.api.chart;

/**
 * Locale Id를 정의한 상수모음
 */
public enum LocaleId {

	/** Korean */
	LOCALE_KOREAN,
	/** Russian */
	LOCALE_RUSSIAN,
	/** simplified chinese */
	LOCALE_S_CHINESE,
	/** US English */
	LOCALE_US_ENGLISH;

}
