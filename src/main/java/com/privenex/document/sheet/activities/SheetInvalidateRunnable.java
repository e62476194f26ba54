/*
 * Runnable that invalidates the fragment's suggestion view so it redraws, but only when the view
 * exists and is visible; otherwise it does nothing.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

final class SheetInvalidateRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetInvalidateRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.suggestionView != null && fragment.suggestionView.getVisibility() == View.VISIBLE) {
			fragment.suggestionView.invalidate();
		}
	}
}
