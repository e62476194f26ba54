/*
 * Lists slide layouts; SlideManager sends their ordinals to the engine, so reordering would change
 * values such as BLANK's ordinal 7.
 */
package com.privenex.engine.api.animation;

public enum LayoutType {
	NONE,
	TITLE,
	TITLE_OBJECT,
	SECTION_HEADER,
	TWO_OBJECTS,
	TWO_TEXT_TWO_OBJECTS,
	TITLE_ONLY,
	BLANK,
	TITLE_OBJECT_CAPTION,
	PICTURE_CAPTION,
	VERTICALTEXT,
	VERTICALTITLE_TEXT,
	OBJECT,
	MASTER_LAYOUT
}
