/*
 * A gesture detector that turns down two gestures: double-tap confirmation and long-press timeout
 * both return false, leaving them unhandled, while cancel and long press do nothing. Every other
 * gesture keeps the base detector's behavior.
 */
package com.privenex.document.sheet;

import android.view.MotionEvent;
import android.view.SurfaceView;

import com.privenex.base.CommonActivity;
import com.privenex.office.docview.gesture.GestureDetectorBase;

// Ignores double taps, long presses and cancels.
public final class SheetStubInputHandler extends GestureDetectorBase {
	public SheetStubInputHandler(CommonActivity activity, SurfaceView surface) {
		super(activity, surface);
	}
	
	@Override
	public final boolean onDoubleTapConfirmed(MotionEvent e) { 
		return false;
	}
	
	@Override
	public final boolean onLongPressTimeout(MotionEvent e) {
		return false;
	}
	
	@Override
	public final void onCancel() {}
	
	@Override
	public final void onLongPress(MotionEvent e) {}
}
