/*
 * Lists transition options: directions in and out, floats, horizontal and vertical variants, spoke
 * counts and the two zoom centers, with NONE first.
 */
package com.privenex.engine.api.animation;

public enum TransitionOption {
	NONE,
	FROM_BOTTOM,
	FROM_LEFT,
	FROM_RIGHT,
	FROM_TOP,
	FROM_BOTTOMLEFT,
	FROM_BOTTOMRIGHT,
	FROM_TOPLEFT,
	FROM_TOPRIGHT,
	TO_BOTTOM,
	LEFT,
	RIGHT,
	TO_TOP,
	TO_BOTTOMLEFT,
	TO_DOWNRIGHT,
	TO_TOPLEFT,
	TO_TOPRIGHT,
	FLOAT_UP,
	FLOAT_DOWN,
	HORIZONTAL,
	VERTICAL,
	IN,
	OUT,
	HORIZONTAL_IN,
	HORIZONTAL_OUT,
	VERTICAL_IN,
	VERTICAL_OUT,
	SPOKES_1,
	SPOKES_2,
	SPOKES_3,
	SPOKES_4,
	SPOKES_8,
	OBJECT_CENTER,
	SLIDE_CENTER
}
