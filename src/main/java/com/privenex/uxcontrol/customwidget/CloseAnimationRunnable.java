/*
 * Animates the first panel back to the left, ending with a new SlidingAnimationThread in the
 * controller's animator field; scheduleRestore posts it after the opening animation.
 */
package com.privenex.uxcontrol.customwidget;

import com.privenex.common.Utils;

final class CloseAnimationRunnable implements Runnable {

	final SlidingStackController owner;
	
	CloseAnimationRunnable(SlidingStackController owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		if (owner.animator.isRunning()) {
			// Cancelling first makes the old thread stop sending steps and makes ScrollHandler
			// drop any steps already queued.
			owner.animator.cancel();
		}
		
		owner.animator = new SlidingAnimationThread(owner);
		
		owner.animator.setTarget(owner.firstView);
		// A negative velocity moves the stack left, the opposite direction to
		// OpenAnimationRunnable.
		owner.animator.setVelocity(Utils.dpToPx(owner.activity, -SlidingStackController.flingDistance));
		
		owner.animator.start();
	}
}
