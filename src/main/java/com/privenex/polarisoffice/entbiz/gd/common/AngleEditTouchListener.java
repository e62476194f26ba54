/*
 * Places the caret where the angle field is touched and opens the fragment's number popup if it is
 * hidden.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.office.input.InputMethodHelper;

final class AngleEditTouchListener implements View.OnTouchListener {
	
	final RotateObjFragment fragment;
	
	AngleEditTouchListener(RotateObjFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		int clickIndex = 0;
		
		clickIndex = InputMethodHelper.getTextOffsetAt((EditText) v, event, this.fragment.getActivity());
		((EditText) v).setSelection(clickIndex);
		if (!this.fragment.numberPopup.isShowing()) {
			this.fragment.numberPopup.showPopup();
		}
		// Returning true consumes each touch event, so the EditText's own touch handling does not
		// run.
		return true;
	}

}
