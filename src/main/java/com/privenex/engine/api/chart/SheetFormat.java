/*
 * Cell data format kinds; SHEET_FORMAT_MAX comes last, so its ordinal equals the number of
 * constants before it.
 */
package com.privenex.engine.api.chart;

/**
 * Format types
 */
public enum SheetFormat
{
	SHEET_FORMAT_GENERAL,
	SHEET_FORMAT_NUMBER,
	SHEET_FORMAT_CURRENCY,
	SHEET_FORMAT_ACCOUNTING,
	SHEET_FORMAT_DATE,
	SHEET_FORMAT_TIME,
	SHEET_FORMAT_PERCENTAGE,
	SHEET_FORMAT_FRACTION,
	SHEET_FORMAT_SCIENTIFIC,
	SHEET_FORMAT_TEXT,
	SHEET_FORMAT_ETC,
	SHEET_FORMAT_USERCUSTOM,
	SHEET_FORMAT_MAX;
}
