/*
 * Starts a rightward animation of the first panel at flingDistance speed. It replaces the animator
 * field without cancelling a running thread; scheduleRestore posts it.
 */
package com.privenex.uxcontrol.customwidget;

import com.privenex.common.Utils;

final class OpenAnimationRunnable implements Runnable {

	final SlidingStackController owner;
	
	OpenAnimationRunnable(SlidingStackController owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
		owner.animator = new SlidingAnimationThread(owner);
		
		owner.animator.setTarget(owner.firstView);
		owner.animator.setVelocity(Utils.dpToPx(owner.activity, SlidingStackController.flingDistance));
		
		owner.animator.start();
	}
}
