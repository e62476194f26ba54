/*
 * Line spacing modes; ParagraphFormatter sends NONE as -1 and each other mode as an engine code.
 */
package com.privenex.engine.api.font;

public enum LineSpacingType {
	NONE,
	PERCENTAGE,
	ATLEAST,
	FIX,
	MULTIPLE
}
