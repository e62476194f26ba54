/*
 * Restartable five-second timeout: restart drops any pending run and schedules
 * ResponseDelayRunnable again, cancel just drops it; the run happens on the looper of the thread
 * that built the timer.
 */
package com.privenex.document.slide;

import android.os.Handler;

final class ResponseDelayTimer {
	final PPTMainFragment fragment;
	private Handler handler;
	private Runnable delayRunnable;
	/**
	 * Milliseconds, as postDelayed expects.
	 */
	private final int delay = 5000;
	
	private ResponseDelayTimer(PPTMainFragment fragment) {
		this.fragment = fragment;
		this.handler = new Handler();
		this.delayRunnable = new ResponseDelayRunnable(this);
	}
	
	public final void cancel() {
		this.handler.removeCallbacks(this.delayRunnable);
	}
	
	public final void restart() {
		this.handler.removeCallbacks(this.delayRunnable);
		this.handler.postDelayed(this.delayRunnable, this.delay);
	}
	
	/**
	 * Package-visible constructor that delegates to the private one.
	 */
	ResponseDelayTimer(PPTMainFragment pptMainFragment, byte b) { this(pptMainFragment); }
}
