/*
 * Forwards a string picked in a sheet popup, unchanged, to the editor fragment's applyValue.
 */
package com.privenex.document.sheet.activities;

final class SheetEditorTextListener implements com.privenex.document.sheet.popupwindows.StringSelectionListener {
	final SheetEditorFragment fragment;

	SheetEditorTextListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSelected(final String text) {
		fragment.applyValue(text);
	}
}
