/*
 * Runnable that marks the fragment's input as active and then requests focus for its cellEdit
 * field, in that order.
 */
package com.privenex.document.sheet.activities;

final class SheetFocusInputRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetFocusInputRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.setInputActive(true);
		fragment.cellEdit.requestFocus();
	}
}
