/*
 * Touching the view with id keyboardEditText focuses it and shows the soft keyboard; touching any
 * other view hides the keyboard.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.KeyboardUtil;

final class KeyboardHideTouchListener implements View.OnTouchListener {
	
	final RotateObjFragment fragment;
	
	KeyboardHideTouchListener(RotateObjFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (v.getId() == ViewIds.keyboardEditText) {
			v.requestFocus();
			KeyboardUtil.showKeyboard(v);
		} else {
			KeyboardUtil.hideKeyboard(this.fragment.getActivity(), v.getWindowToken());
		}
		
		// Consumes every event of a gesture, so the view's own touch handling does not run.
		return true;
	}

}
