/*
 * Lists the edit actions that can be applied to slides.
 */
package com.privenex.engine.api.animation;

public enum SlideEditAction {
	DUPLICATE,
	INSERT,
	DELETE,
	MOVE_NEXT,
	MOVE_PREV,
	MOVE_EX,
	LAYOUT,
	COPY,
	CUT,
	PASTE
}
