/*
 * Lists shape choices, with NONE as the zero-ordinal entry.
 */
package com.privenex.engine.api.animation;

public enum ShapeType {
	NONE,
	CIRCLE,
	BOX,
	DIAMOND,
	PLUS
}
