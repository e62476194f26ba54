/*
 * Lists the alignment and distribution choices passed to setAlignment.
 */
package com.privenex.engine.api.chart;

public enum ShapeAlignType
{
	NONE,
	LEFT,
	CENTER,
	RIGHT,
	TOP,
	MIDDLE,
	BOTTOM,
	DISTRIBUTE_HORIZONTALLY,
	DISTRIBUTE_VERTICALLY,
}
