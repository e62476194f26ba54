/*
 * Lists the bevel styles used by setBevelType and getBevelStyle.
 */
package com.privenex.engine.api.chart;

public enum ShapeBevelType
{
	NONE,
	CIRCLE,
	RELAXED_INSERT,
	CROSS,
	COOL_SLANT,
	ANGLE,
	SOFT_ROUND,
	CONVEX,
	SLOPE,
	DIVOT,
	RIBLET,
	HARD_EDGE,
	ART_DECO,
}
