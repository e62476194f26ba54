/*
 * A LinearLayout that decides for each gesture whether to take touches from its children for a
 * horizontal drag. onInterceptTouchEvent claims touches that start in the left edge strip and
 * leaves the gesture to any child that can scroll horizontally. Otherwise it claims the gesture
 * once horizontal travel passes touchSlop and outweighs vertical travel, while clearly vertical
 * travel leaves the gesture with the children. Claimed events reach onTouchEvent, which forwards
 * them to the TouchEventHandler if one is set.
 */
package com.privenex.uxcontrol.customwidget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privenex.common.Utils;

public class UiSlidingDepthView extends LinearLayout
{
	/**
	 * Set by lockTouch. While it is true, move events never start interception, and it clears at
	 * the next up or cancel.
	 */
	private boolean touchLocked = false;

	private LayoutCompleteListener layoutListener;
	private TouchEventHandler 		touchHandler;

	protected int 					activePointerId = MotionEvent.INVALID_POINTER_ID;

	private boolean 				intercepting;
	private boolean 				scrollLocked;
	
	private float                   downX;
	private float					lastX;
	private float 					lastY;
	private MotionEvent 			lastEvent;
	private final int 				edgeThreshold = 10; // pixels
	private int 					dragState = 0; // 1 while dragging; 2 makes the next touch down intercept
	private int                     touchSlop;

	public UiSlidingDepthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Horizontal travel must exceed this before a drag is claimed.
		touchSlop = (int) Utils.getThirtyDpPx(context);
	}

	public final void lockTouch()
	{
		touchLocked = true;
	}

	public final void setLayoutListener( LayoutCompleteListener l )
	{
		layoutListener = l;
	}

	public final void setTouchHandler( TouchEventHandler h )
	{
		touchHandler = h;
	}
	
	/**
	 * Walks the children under the point, topmost first, shifting x and y into each child's
	 * coordinates with the parent's scroll added. Returns true if any such descendant, or v itself
	 * when checkV is set, can scroll against dx. The top call passes false, so this view's own
	 * scrolling is ignored.
	 */
	private boolean canScrollRecursively(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() &&
                        y + scrollY >= child.getTop() && y + scrollY < child.getBottom() &&
                        canScrollRecursively(child, true,
                                dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        return checkV && ViewCompat.canScrollHorizontally(v, -dx);
    }

	@Override public boolean onInterceptTouchEvent(MotionEvent e) {

		// Up and cancel reset all gesture state. Any other non-down action is answered at once
		// from an earlier decision, without measuring again.
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			intercepting = false;
			scrollLocked = false;
			this.activePointerId = MotionEvent.INVALID_POINTER_ID;
			touchLocked = false; // unlock touch
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		default:
			if ( intercepting )  return true;
			else if ( scrollLocked )  return false;
		}

		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			downX = e.getX();
            lastX = downX;
            lastY = e.getY();
            this.activePointerId =  MotionEventCompat.getPointerId(e, 0);

            if ( dragState == 2 )
            {
            	intercepting = true;
            	scrollLocked = false;
            	enterDraggingState();
            }
            else
            {
            	// touches starting at the left edge are intercepted right away
            	if ( e.getX() >= 0 && e.getX() <= edgeThreshold )
            	{
            		intercepting = false;
            		scrollLocked = false;
            		// Returning true on down takes the whole gesture, so later events go to
            		// onTouchEvent and intercepting can stay false. With edgeThreshold 10, a down
            		// at x=6 is claimed and one at x=12 is not.
            		return true;
            	}
            	else
            	{
            		intercepting = false;
            		scrollLocked = false;
            	}
            }
           
            lastEvent = e;

            break;
            
		case MotionEvent.ACTION_MOVE:
			
			if ( touchLocked ) {  
				break;
			}

            final int activePointerId = this.activePointerId;
            if ( activePointerId != MotionEvent.INVALID_POINTER_ID )
            {
            	try
            	{
	                // Any exception while reading the pointer is swallowed, and the method then
	                // returns the current intercepting value.
	                final int pointerIndex = MotionEventCompat.findPointerIndex(e, activePointerId);
	
	                final float x = MotionEventCompat.getX(e, pointerIndex);
	                final float dx = x - lastX;
	                final float xDiff = Math.abs(dx);
	                
	                final float y = MotionEventCompat.getY(e, pointerIndex);
	                final float yDiff = Math.abs(y - lastY);
	                
	                // a child that can scroll horizontally keeps the gesture
	                if ( canScrollRecursively(this, false, (int) dx, (int) x, (int) y) )
	                {
                    	// The reference point moves with the finger, so travel toward a drag is
                    	// measured afresh once the child stops scrolling.
                    	lastX = x;
	                    downX = x;
	                    lastY = y;
	                    return false;
	                }
	             
	    			// Example with touchSlop 40: dx 50 and dy 20 claims a drag. dx 50 and dy 60
	    			// locks the gesture to the children. dx 30 and dy 20 decides nothing, and the
	    			// next move measures again from the same lastX and lastY.
	    			if (xDiff > touchSlop && xDiff > yDiff)
	                {
                    	intercepting = true;
	                    enterDraggingState();	                    
                        lastX = x;	                    
	                    break;
	                }
	                else if (yDiff > touchSlop)
	                {
	                	// if we are not horizontal enough we are probably scrolling vertically
	                	scrollLocked = true;
	                }
            	}
            	catch (Exception contextError)
            	{   
            	}
            }
            
            break;
		}

        return intercepting;
	}

	/**
	 * The listener is told before super.onLayout positions the children.
	 */
	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if ( layoutListener != null )
			layoutListener.onLayoutComplete();

		super.onLayout(changed, l, t, r, b);
	}

	@Override public boolean onTouchEvent(MotionEvent e) {
		if ( touchHandler != null )
		{
			return touchHandler.handleTouchEvent(e);
		}
		
		return super.onTouchEvent(e);
	}

	private void enterDraggingState()
	{
		if (dragState != 1)
		{
			dragState = 1;
		}
	}

 
}
