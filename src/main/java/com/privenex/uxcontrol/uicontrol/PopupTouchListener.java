/*
 * Records the latest touch on the action button for PopupItemClickListener; returning false leaves
 * the event unconsumed so the click still fires.
 */
package com.privenex.uxcontrol.uicontrol;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
	final PopupMenuController owner;
	PopupTouchListener(PopupMenuController controller){
		owner = controller;
	}

	public boolean onTouch(View view, MotionEvent event) {
		owner.lastTouchEvent = event;		
		return false;
	}
}
