/*
 * Lists the fill kinds that getFillStyle reports.
 */
package com.privenex.engine.api.chart;

public enum ShapeFillType
{
	NONE,
	SOLID,
	GRADIENT,
	PICTURE,
	PATTERN,
	SLIDE_BACKGROUND,
}
