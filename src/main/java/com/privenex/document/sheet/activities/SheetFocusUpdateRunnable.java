/*
 * Runnable that first focuses inputEdit. It then shows the suggestion view only if either edit
 * field has focus and the fragment is not suppressed, and hides it otherwise.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

final class SheetFocusUpdateRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetFocusUpdateRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.inputEdit.requestFocus();
		if ((fragment.cellEdit.isFocused() || fragment.inputEdit.isFocused()) && !fragment.isSuppressed()) {
			fragment.suggestionView.setVisibility(View.VISIBLE);
		} else {
			fragment.suggestionView.setVisibility(View.GONE);
		}
	}
}
