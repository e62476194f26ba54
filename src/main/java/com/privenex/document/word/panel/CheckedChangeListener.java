package com.privenex.document.word.panel;

/**
 * Hears an image of a CheckImageViewGroup being checked or unchecked, by its position in the group.
 */
public interface CheckedChangeListener {
	void onCheckedChanged(boolean isChecked, int position);
}
