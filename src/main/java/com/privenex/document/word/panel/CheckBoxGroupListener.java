package com.privenex.document.word.panel;

/**
 * Hears a box of a CheckBoxGroup being checked or unchecked; selectedId is that box's view id,
 * and the group's getCheckedId() is -1 after an uncheck.
 */
public interface CheckBoxGroupListener {
	void onSelectionChanged(CheckBoxGroup group, int selectedId);
}
