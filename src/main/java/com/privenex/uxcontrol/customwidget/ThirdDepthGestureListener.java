package com.privenex.uxcontrol.customwidget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ThirdDepthGestureListener extends GestureDetector.SimpleOnGestureListener {

	final SlidingStackController owner;
	
	ThirdDepthGestureListener(SlidingStackController owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		return true;
	}
	
	@Override
	public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
		return true;
	}
	
	/**
	 * Replaces any running animation with a new thread targeting the third view. velocityX is
	 * pixels per second and setVelocity scales it down. Dragging is handled by ThirdDepthTouchHandler,
	 * not by onScroll.
	 */
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		
		if (owner.animator.isRunning()) {
			owner.animator.cancel();
		}
		owner.animator = new SlidingAnimationThread(owner);
		
		owner.animator.setTarget(owner.thirdView);
		owner.animator.setVelocity(velocityX);
		
		owner.animator.start();
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent event) {}

	@Override
	public void onShowPress(MotionEvent event) {}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
