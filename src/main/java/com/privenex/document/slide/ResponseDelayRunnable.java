/*
 * Timeout task for ResponseDelayTimer: when it fires it calls resetObjectStarted on the fragment's
 * thumbnail handler, if that handler exists.
 */
package com.privenex.document.slide;

final class ResponseDelayRunnable implements Runnable {
	final ResponseDelayTimer timer;
	
	ResponseDelayRunnable(ResponseDelayTimer timer) {
		this.timer = timer;
	}
	
	@Override
   public final void run() {
		if (this.timer.fragment.slideThumbHandler != null) {
			System.out.println("mResponseDelayRunnable");
			this.timer.fragment.slideThumbHandler.resetObjectStarted();
		}
	}
}
