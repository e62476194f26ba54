/*
 * Touch handler for an EditText on the allocate-page fragment: it takes focus, turns the touch
 * into a text offset and moves the caret there.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.office.input.InputMethodHelper;

final class AllocatePageTouchListener implements View.OnTouchListener {
	final AllocatePageFragment fragment;
	
	AllocatePageTouchListener(AllocatePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
   public final boolean onTouch(View view, MotionEvent event) {
		view.requestFocus();
		// The helper computes the offset from the touch and the fragment's activity; the casts
		// mean this listener must only be attached to an EditText.
		int n = InputMethodHelper.getTextOffsetAt((EditText)view, event, this.fragment.getActivity());
		((EditText)view).setSelection(n);
		// Returning true consumes the event, so the EditText's own touch handling does not run.
		return true;
	}
}
