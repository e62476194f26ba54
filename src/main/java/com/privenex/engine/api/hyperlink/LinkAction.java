/*
 * Hyperlink actions that the manager maps to and from engine link codes.
 */
package com.privenex.engine.api.hyperlink;

public enum LinkAction {
	START_DOC,
	BOOKMARK,
	URL,
	EMAIL,
	MEMO,
	FIRST_PAGE,
	LAST_PAGE,
	NEXT_PAGE,
	PREV_PAGE,
	SLIDE_GOTO_PAGE,
	CUSTOM_SHOW,
	HEADING,
	REMOVE
}
