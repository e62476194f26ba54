/*
 * Twenty-two numbered sheet date formats, followed by a closing MAX entry.
 */
package com.privenex.engine.api.chart;

public enum SheetDateFormat {
	SHEET_DATE_1,
	SHEET_DATE_2,
	SHEET_DATE_3,
	SHEET_DATE_4,
	SHEET_DATE_5,
	SHEET_DATE_6,
	SHEET_DATE_7,
	SHEET_DATE_8,
	SHEET_DATE_9,
	SHEET_DATE_10,
	SHEET_DATE_11,
	SHEET_DATE_12,
	SHEET_DATE_13,
	SHEET_DATE_14,
	SHEET_DATE_15,
	SHEET_DATE_16,
	SHEET_DATE_17,
	SHEET_DATE_18,
	SHEET_DATE_19,
	SHEET_DATE_20,
	SHEET_DATE_21,
	SHEET_DATE_22,
	/**
	 * Declared last, so its ordinal of 22 equals the count of the formats before it.
	 */
	SHEET_DATE_MAX
}
