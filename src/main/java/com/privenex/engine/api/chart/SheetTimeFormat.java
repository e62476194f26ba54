/*
 * Thirteen numbered sheet time formats, with no closing MAX entry, unlike the date formats.
 */
package com.privenex.engine.api.chart;

public enum SheetTimeFormat {
	SHEET_TIME_1,
	SHEET_TIME_2,
	SHEET_TIME_3,
	SHEET_TIME_4,
	SHEET_TIME_5,
	SHEET_TIME_6,
	SHEET_TIME_7,
	SHEET_TIME_8,
	SHEET_TIME_9,
	SHEET_TIME_10,
	SHEET_TIME_11,
	SHEET_TIME_12,
	SHEET_TIME_13
}
