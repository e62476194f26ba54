/*
 * States of the tab bar; TabsRefresher hides the current tab in the four insert and duplicate
 * modes.
 */
package com.privenex.document.sheet.functions.tabs;

public enum TabMode {

	NONE,

	TOUCH_ADD_BUTTON,
	TOUCH_DELETE_BUTTON,
	TOUCH_INSERT_BUTTON,
	TOUCH_DUPLICATE_BUTTON,

	NOTIFY_ADD_BUTTON,
	NOTIFY_DELETE_BUTTON,
	NOTIFY_INSERT_BUTTON,
	NOTIFY_DUPLICATE_BUTTON;
}
