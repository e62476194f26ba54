/*
 * Gesture callbacks that do nothing: each one is empty or returns false, so no gesture is reported
 * as handled by this listener.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TabGestureListener implements GestureDetector.OnGestureListener {
	final SheetTabDragger owner;
	TabGestureListener(SheetTabDragger owner){this.owner=owner;}
	public final boolean onDown(MotionEvent e) {
		return false;
	}
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	public final void onLongPress(MotionEvent e) {
	}
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	public final void onShowPress(MotionEvent e) {
	}
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
