package com.privenex.document.sheet.activities;

/**
 * function category type
 * */
enum SheetFunctionCategory {
	/**
	 * Categories of keypad entries: numbers, operators and symbols.
	 */
	FX_NUMBER,
    FX_OPERATOR,
    FX_SIMBOL
}
