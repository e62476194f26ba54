/*
 * Handles raw touches on the first panel. Each move drags the panel under the finger by the x
 * change since the previous event. A release posts a FlingRunnable 20 ms later. Events over panel
 * 0 are also passed to the first gesture detector. The x history is the controller's deque, which
 * the handlers of all three panels share.
 */
package com.privenex.uxcontrol.customwidget;

import android.view.MotionEvent;

final class FirstDepthTouchHandler implements TouchEventHandler {
	
	final SlidingStackController owner;
	
	FirstDepthTouchHandler(SlidingStackController owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// The first move after a release only records x; later moves cancel any running
			// animation and slide by the change from the last recorded x.
			if (owner.touchHistory.size() > 0) {			
				owner.animator.cancel();
				owner.slideView(owner.hitTestView(event.getX()), (event.getX() - (Float) owner.touchHistory.getLast()), false);
			}
			
			owner.touchHistory.add(event.getX());			
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (owner.touchHistory.size() > 0) {
				UiSlidingDepthView target = null;
				
				switch (owner.hitTestView(event.getX())) {
					case 0:
						target = owner.firstView;
						break;
						
					case 1:
						target = owner.secondView;
						break;
						
					case 2:
						target = owner.thirdView;
						break;
				}
				
				// The fling direction comes from the whole gesture, release x minus the first
				// recorded x. The 20 ms delay lets the detector's onFling, fed below, start its
				// animation first; FlingRunnable then sees it running and does nothing. A -1 hit
				// leaves target null, so the thread it starts exits at once.
				owner.handler.postDelayed(new FlingRunnable(owner, target, (event.getX() - (Float) owner.touchHistory.getFirst())), 20);					
			}
			
			owner.touchHistory.clear();	
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A cancelled gesture leaves no history, so the next move only records a position.
			owner.touchHistory.clear();
			return false;
		}
		
		// The detector only sees events over panel 0, so a gesture that moves onto another panel
		// stops feeding it.
		if (owner.hitTestView(event.getX()) == 0) {
			owner.firstGestureDetector.onTouchEvent(event);
			return true;	
		}
		
		return false;
	}
}
