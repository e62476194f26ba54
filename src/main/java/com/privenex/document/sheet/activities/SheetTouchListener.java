/*
 * Passes every touch on the attached view to the fragment's gesture detector, so the touch counts
 * as consumed only when the detector handles it.
 */
package com.privenex.document.sheet.activities;

import android.view.MotionEvent;
import android.view.View;

final class SheetTouchListener implements View.OnTouchListener {
	final SheetEditorFragment fragment;

	SheetTouchListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}
}
