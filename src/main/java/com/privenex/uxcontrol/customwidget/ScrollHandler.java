/*
 * Applies each animation step message to the controller, where what is the panel index and arg1
 * the pixel step, flagged as a fling. Messages are dropped while ignoreMessages is set.
 */
package com.privenex.uxcontrol.customwidget;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	
	final SlidingStackController owner;
	
	ScrollHandler(SlidingStackController owner) {
		this.owner = owner;
	}	
	
	@Override
	public void handleMessage(Message msg) {
		
		if (owner.ignoreMessages) {
			return;
		}		
		
		owner.slideView(msg.what, msg.arg1, true);
	}
}
