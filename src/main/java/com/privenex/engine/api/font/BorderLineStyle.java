/*
 * Line styles that setBorderLine hands on to the character formatter.
 */
package com.privenex.engine.api.font;

public enum BorderLineStyle {
	NONE,
	SINGLE,
	DOUBLE,
	THICK,
	DOTTED,
	DASH,
	DOTDASH,
	WAVY,
	WAVYHEAVY,
	WAVYDOUBLE
}
