/*
 * Hands every touch event on the view to the owner's gesture detector and returns whether the
 * detector consumed it.
 */
package com.privenex.document.extension.actionbar;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
	
	final EditActionBarManager owner;
	
	GestureTouchListener(EditActionBarManager owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return this.owner.gestureDetector.onTouchEvent(event);
	}

}
