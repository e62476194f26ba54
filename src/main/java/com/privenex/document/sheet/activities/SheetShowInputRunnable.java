package com.privenex.document.sheet.activities;

import android.view.View;

final class SheetShowInputRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetShowInputRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.prepareCellInput();
		fragment.cellEdit.requestFocus();

		// requestFocus can fail, so the cell buttons are shown only if focus was actually taken.
		if (fragment.cellEdit.isFocused()) {
			fragment.cellButtons.setVisibility(View.VISIBLE);
		}
	}
}
