/*
 * Handles raw touches on the third panel the same way as the other handlers, but does nothing
 * while that panel has no children. Moves drag the panel under the finger by the x change since
 * the last event, a release posts a delayed FlingRunnable, and events over panel 2 reach the third
 * gesture detector. The x history is shared with the other handlers.
 */
package com.privenex.uxcontrol.customwidget;

import android.view.MotionEvent;

final class ThirdDepthTouchHandler implements TouchEventHandler {

	final SlidingStackController owner;
	
	ThirdDepthTouchHandler(SlidingStackController owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleTouchEvent(MotionEvent event) {
	
		// An empty third panel returns false for every event, so this handler records no history
		// and starts no fling.
		if (owner.thirdView.getChildCount() <= 0) {
			return false;
		}
		
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (owner.touchHistory.size() > 0) {	
				owner.animator.cancel();
				// Any running animation is cancelled before the drag step, so the finger and the
				// animation never move the panels at the same time.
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
				
				// The sign of the release x minus the first x sets the direction. The 20 ms delay
				// lets the detector's onFling, fed below, win if it starts an animation.
				owner.handler.postDelayed(new FlingRunnable(owner, target, (event.getX() - (Float) owner.touchHistory.getFirst())), 20);
			}
			owner.touchHistory.clear();	
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			owner.touchHistory.clear();
			return false;
		}
		
		// Events are consumed only while they lie over panel 2.
		if (owner.hitTestView(event.getX()) == 2) {
			owner.thirdGestureDetector.onTouchEvent(event);
			return true;	
		}
		
		return false;
	}
}
