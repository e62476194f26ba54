/*
 * Lists master and layout operations whose ordinals SlideManager passes to the engine, so the
 * constants must keep their order.
 */
package com.privenex.engine.api.animation;

public enum MasterLayoutFunc {
	NONE,
	MASTER_INSERT,
	MASTER_KEEP,
	MASTER_LAYOUT_RENAME,
	MASTER_ELEMENT,
	MASTER_DELETE,
	LAYOUT_INSERT,
	LAYOUT_DUPLICATE,
	LAYOUT_DELETE,
	LAYOUT_TITLE,
	LAYOUT_FOTTER,
	LAYOUT_ELEMENT,
	LAYOUT_MASTER_BG_HIDE
}
