/*
 * Sends slide object render requests to the engine, one page at a time. Codes 0 and 2 look up a
 * modified page and code 1 the next modified page; while objectStarted is true all requests are
 * ignored, until resetObjectStarted clears it, called directly or by the five-second response
 * timer. If the fragment is not ready the same code is retried every 100 ms; when no page is found
 * the handler marks itself started and pending.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;

public final class SlideObjHandler extends Handler {
	final PPTMainFragment fragment;
	private ResponseDelayTimer delayTimer;
	/**
	 * Set once a request goes out; package-visible, and while true handleMessage ignores every
	 * request.
	 */
	boolean objectStarted;
	private boolean pendingStart;
	private boolean slideStarted;
	
	public SlideObjHandler(PPTMainFragment fragment) {
	   super();
		objectStarted = false;
		pendingStart = false;
		slideStarted = false;
		this.fragment = fragment;
		this.delayTimer = new ResponseDelayTimer(fragment, (byte)0);
	}
	
	public final void clearStarted() {
		this.slideStarted = false;
	}
	
	/**
	 * Pending requests of all three codes are removed first, so only this start stays queued.
	 */
	public final void startDelayed(int delay) {
		removeAllMessages();
		Message message = obtainMessage();
		message.what = 0;
		sendMessageDelayed(message, delay);
	}
	
	public final void setPendingStart(boolean enabled) {
		this.pendingStart = enabled;
	}
	
	public final boolean isPendingStart() {
		return this.pendingStart;
	}
	
	public final void resetObjectStarted() {
		this.objectStarted = false;
	}
	
	public final void cancelResponseDelay() {
		this.delayTimer.cancel();
	}
	
	public final void startNow() {
		this.removeAllMessages();
		Message message = obtainMessage();
		message.what = 0;
		sendMessage(message);
	}
	
	public final void removeAllMessages() {
		// Codes 0, 1 and 2 are the only ones handleMessage acts on.
		this.removeMessages(2);
		this.removeMessages(0);
		this.removeMessages(1);
	}
	
	@Override
   public final void handleMessage(Message message) {
		// Requests are dropped, not retried, while the activity is finishing or a request is out.
		if ((message.what == 0 || message.what == 2 || message.what == 1) &&
			 !this.fragment.isActivityFinishing() && !this.objectStarted) {
			
			if (!this.fragment.shouldRedrawSlides()) {
				// Not ready yet: retry the same request shortly.
				Message msg = this.obtainMessage();
				msg.what = message.what;
				this.sendMessageDelayed(msg, 100L);
			} else {
				int startPage = 0;
				
				// A result of 0 from either lookup means no page to render.
				if (message.what == 0 || message.what == 2) {
					startPage = this.fragment.findModifiedPage();
				}
				if (message.what == 1) {
					startPage = this.fragment.findNextModifiedPage();
				}
				
				// With nothing to render, the timeout is cancelled and both slideStarted and
				// pendingStart are set.
				if (startPage == 0) {
					DebugLog.log();
					this.delayTimer.cancel();
					this.slideStarted = true;
					this.pendingStart = true;
				} else if (startPage != 0) {
					this.objectStarted = true;
					DebugLog.log();
					StringBuilder stringBuilder2 = new StringBuilder();
					stringBuilder2.append("ISlideObjStartEx() Call, Modified = ");
					stringBuilder2.append(this.fragment.evInterface.IPageModified_Editor(startPage));
					DebugLog.log();
					System.out.println("ISlideObjStartEx page: " + startPage);
					
					// In master mode no engine call is made, but objectStarted is already true, so
					// later requests wait until resetObjectStarted is called.
					if (!((PPTMainFragment)this.fragment).masterMode) {
						// Restarted before the engine call; if five seconds pass first, the timer
						// calls resetObjectStarted on the fragment's slideThumbHandler.
						this.delayTimer.restart();
						this.fragment.evInterface.ISlideObjStartEx(
																				 this.fragment.thumbWidth, this.fragment.thumbHeight, 
																				 PPTMainFragment.slideScale, startPage);
					}
				}
			}
		}
	}
}
