/*
 * Lists the transition directions held in SlideTransitionParams.type, with INVALID as the first
 * value.
 */
package com.privenex.engine.api.chart;

public enum SlideTransitionType
{
	INVALID,
	DOWN,
	UP,
	LEFT,
	RIGHT,
	TOP_LEFT_TO_BOTTOM_RIGHT,
	TOP_RIGHT_TO_BOTTOM_LEFT,
	BOTTOM_LEFT_TO_TOP_RIGHT,
	BOTTOM_RIGHT_TO_TOP_LEFT,
	FROM_CENTER,
	FROM_TOP_LEFT_CORNER,
	FROM_TOP_RIGHT_CORNER,
	FROM_BOTTOM_LEFT_CORNER,
	FROM_BOTTOM_RIGHT_CORNER,
	HORIZONTAL_IN,
	HORIZONTAL_OUT,
	VERTICAL_IN,
	VERTICAL_OUT,
	LINEAR_ANGLE,
}
