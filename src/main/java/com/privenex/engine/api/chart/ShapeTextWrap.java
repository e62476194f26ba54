/*
 * Lists the text wrap choices passed to setTextWrap.
 */
package com.privenex.engine.api.chart;

public enum ShapeTextWrap 
{
	INLINE_WITH_LINE,
	INLINE_TOP_AND_BOTTOM,
	INLINE_WITH_TEXT,
	BOTTOM,
	RECT,
	THROUGH,
}
