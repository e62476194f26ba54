/*
 * Fraction display choices: up to one, two or three digits, or fixed denominators of 2, 4, 8, 16,
 * 10 and 100.
 */
package com.privenex.engine.api.chart;

public enum SheetFractionFormat {
	SHEET_FRACTION_UPTO_1_DIGIT,
	SHEET_FRACTION_UPTO_2_DIGIT,
	SHEET_FRACTION_UPTO_3_DIGIT,
	SHEET_FRACTION_BY_2,
	SHEET_FRACTION_BY_4,
	SHEET_FRACTION_BY_8,
	SHEET_FRACTION_BY_16,
	SHEET_FRACTION_BY_10,
	SHEET_FRACTION_BY_100
}
