/*
 * Runnable that gives focus to the fragment's inputEdit field and skips the request when that
 * field already has focus.
 */
package com.privenex.document.sheet.activities;

final class SheetFocusCellRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetFocusCellRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (!fragment.inputEdit.isFocused()) {
			fragment.inputEdit.requestFocus();
		}
	}
}
