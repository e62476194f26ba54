package com.privenex.document.sheet.functions.tabs;

import android.view.MotionEvent;
import android.view.View;

final class TabTouchListener implements View.OnTouchListener {
	final SheetTabDragger owner;
	TabTouchListener(SheetTabDragger owner){this.owner=owner;}
	public final boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		if(event.getPointerCount() < 2) {
			// prevX keeps the last x before startX is overwritten, so the step size can be
			// measured.
			int prevX = owner.startX, action = event.getAction();
			owner.startX = (int)event.getX();
			owner.startY = (int)event.getY();
			
			switch (action){
			case MotionEvent.ACTION_DOWN:
				owner.touchOffsetX = owner.startX;
				break;
			case MotionEvent.ACTION_UP:
				if(owner.isMenuShown) {
					owner.isMenuShown = false;
					owner.hideDragImage();
				}
				break;
			case MotionEvent.ACTION_CANCEL: 
			// ACTION_CANCEL falls through to move handling. A step over 10 px skips the move, e.g.
			// prevX 100 to startX 112.
			case MotionEvent.ACTION_MOVE:
				// Only moves the drag image while the step is within 10px
				if( owner.isMenuShown && owner.startX - prevX <= 10 && prevX - owner.startX <= 10 ) 
					owner.moveDragImage(owner.startX);
				break;
			}

			// Updated on every single-pointer event before the detector runs, because the
			// double-tap handler reads scrollOffset.
			owner.scrollOffset = (Integer)v.getTag();
			result = owner.gestureDetector.onTouchEvent(event);
		}
		
		return result;
	}
}
