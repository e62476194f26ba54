/*
 * Runnable that shows the suggestion view while the cell or input field has focus and the fragment
 * is not suppressed, and hides it otherwise. It does not request focus first.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

final class SheetToolbarVisibilityRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetToolbarVisibilityRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if ((fragment.cellEdit.isFocused() || fragment.inputEdit.isFocused()) && !fragment.isSuppressed()) {
			fragment.suggestionView.setVisibility(View.VISIBLE);
		}
		else {
			fragment.suggestionView.setVisibility(View.GONE);
		}
	}
}
