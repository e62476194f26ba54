/*
 * Handles raw touches on the second panel in the same way as the first panel's handler. Moves drag
 * the panel under the finger by the x change since the previous event, and a release posts a
 * delayed FlingRunnable. Only events over panel 1 reach the second gesture detector. The x history
 * is the controller's deque, shared with the other panels' handlers.
 */
package com.privenex.uxcontrol.customwidget;

import android.view.MotionEvent;

final class SecondDepthTouchHandler implements TouchEventHandler {

	final SlidingStackController owner;
	
	SecondDepthTouchHandler(SlidingStackController owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Nothing slides until a previous x exists; each later move cancels any animation
			// before sliding.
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
								
				// The direction uses release x minus the first x of the gesture. The delay gives
				// the detector's onFling, fed below, time to start an animation, which
				// FlingRunnable then leaves alone.
				owner.handler.postDelayed(new FlingRunnable(owner, target, (event.getX() - (Float) owner.touchHistory.getFirst())), 20);
			}
			
			owner.touchHistory.clear();	
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			owner.touchHistory.clear();
			return false;
		}
		
		// Returning true consumes the event only while it lies over panel 1.
		if (owner.hitTestView(event.getX()) == 1) {
			owner.secondGestureDetector.onTouchEvent(event);
			return true;
		}
		
		return false;
	}
}
