/*
 * Starts a fixed-speed fling for one panel after a finger is released, unless an animation is
 * already running.
 */
package com.privenex.uxcontrol.customwidget;

final class FlingRunnable implements Runnable {

	final SlidingStackController owner;
	
	private final float velocity;
	private final UiSlidingDepthView view;
	
	FlingRunnable(SlidingStackController owner, UiSlidingDepthView view, float velocity) {
		this.owner = owner;
		this.view = view;
		this.velocity = velocity;
	}
	
	@Override
	public void run() {
		
		if (owner.animator.isRunning() == false) {
			
			owner.animator = new SlidingAnimationThread(owner);
			
			owner.animator.setTarget(view);
			// Only the sign of the gesture distance is used: 1200 becomes a step of 26.7, and a
			// zero distance counts as leftward.
			owner.animator.setVelocity(velocity > 0 ? 1200 : -1200);	
			
			owner.animator.start();
		}
	}
}
