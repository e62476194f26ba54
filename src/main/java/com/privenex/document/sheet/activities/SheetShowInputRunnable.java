package com.privenex.document.sheet.activities;

import android.view.View;
import com.privenex.office.input.InputMethodHelper;

final class SheetShowInputRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetShowInputRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.prepareCellInput();
		fragment.cellEdit.requestFocus();

		// requestFocus can fail, so the cell buttons and the keypad are shown only if focus was actually taken.
		if (fragment.cellEdit.isFocused()) {
			fragment.cellButtons.setVisibility(View.VISIBLE);
			InputMethodHelper.showSoftInput(fragment.cellEdit);
		}
	}
}
