/*
 * Lists text size levels in order, from NONE up to HUGE.
 */
package com.privenex.engine.api.animation;

public enum TextSizeLevel {
	NONE,
	SNIPPETY,
	SMALL,
	NORMAL,
	LARGE,
	HUGE
}
