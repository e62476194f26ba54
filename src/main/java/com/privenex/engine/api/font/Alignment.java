/*
 * Alignment choices that ParagraphFormatter turns into engine codes for either axis.
 */
package com.privenex.engine.api.font;

public enum Alignment {
	NONE,
	LEFT,
	CENTER,
	RIGHT,
	JUSTIFY,
	DISTRIBUTE,
	TOP,
	MIDDLE,
	BOTTOM
}
