/*
 * Runs one fling animation on its own thread. It decelerates a step value and posts each step to
 * the controller's handler, where ScrollHandler applies it to the target panel. A thread can start
 * only once, so each animation needs a new instance, with the velocity and target set before
 * start.
 */
package com.privenex.uxcontrol.customwidget;

import android.os.Message;

import com.privenex.common.Utils;

final class SlidingAnimationThread extends Thread {

	final SlidingStackController owner;
	
	private float velocity = 0;	
	private UiSlidingDepthView target = null;
	
	private volatile boolean running = false;
	private volatile boolean cancelled = false;
	
	SlidingAnimationThread(SlidingStackController owner) {
		this.owner = owner;
	}
	
	
	/**
	 * Divides pixels per second by 45 and clamps the step magnitude to the range 20 to 80; zero
	 * stays zero. For example, 500 gives 11.1 and is raised to 20, 1200 gives 26.7, and 5000
	 * clamps to 80.
	 */
	public void setVelocity(float velocity) {
		
		this.velocity = velocity / 45;

		if (this.velocity > 0 && this.velocity < 20) {
			this.velocity = 20;
		}
		else if (this.velocity < 0 && this.velocity > -20) {
			this.velocity = -20;
		}
		else if (this.velocity >= 80) {
			this.velocity = 80;
		}
		else if (this.velocity <= -80) {
			this.velocity = -80;
		}
	}
	
	public void setTarget(UiSlidingDepthView target) {
		this.target = target;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	/**
	 * Setting ignoreMessages makes ScrollHandler drop steps already queued, and interrupt wakes
	 * the sleep so the loop sees cancelled sooner.
	 */
	public void cancel() {
		cancelled = true;
		owner.ignoreMessages = true;
		interrupt();
	}
	
	
	@Override
	public void run() {
	
		if (this.velocity == 0 || target == null) {
			return;
		}
		
		running = true;		
		// Clears the flag a previous cancel may have left, so this thread's steps are applied.
		owner.ignoreMessages = false;
		
		// Decelerate until the step drops below 2 in either direction.
		while (true) {
			// Each pass shrinks the step by a factor of 1.05. From 26.7, about 53 steps are sent,
			// 20 ms apart.
			velocity /= 1.05;
			
			if (velocity < 2 && velocity > -2) {
				break;
			}
			
			Message msg = owner.handler.obtainMessage();
			
			// what carries the panel index that ScrollHandler passes to slideView as the phase.
			if (target.equals(owner.firstView)) {
				msg.what = 0;
			}
			else if (target.equals(owner.secondView)) {
				msg.what = 1;
			}
			else {
				msg.what = 2;
			}
			
			msg.arg1 = Utils.dpToPx(owner.activity, velocity);
			
			if (cancelled == false) {
				owner.handler.sendMessage(msg);
				
				try {
					sleep(20);
				} catch (InterruptedException e) {
					running = false;
				}
			}
			else {
				// Once cancelled, pending steps for this panel are removed and the loop ends.
				owner.handler.removeMessages(msg.what);
				break;
			}
		}
		
		running = false;
	}
}
