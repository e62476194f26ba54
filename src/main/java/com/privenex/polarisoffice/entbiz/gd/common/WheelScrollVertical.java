/*
 * Scrolls a WheelViewVertical vertically and turns scroll offsets into item indices. Moves made in
 * code clamp the index, store it as selected, then jump or animate there with a Timer-driven
 * FlingTask. A move requested before the view has a usable height is kept in pendingPosition. Each
 * scroll change restarts a 200 ms settle runnable and repaints the wheel, and onScrollFinished
 * snaps to the nearest item and reports the selected index to the HeightListener.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Timer;

// 안드로이드 Wheel을 위한 Wheel Scroll
public class WheelScrollVertical extends ScrollView
{
	protected HeightListener changeListener;
	protected ScrollActionListener keyListener;
	WheelViewVertical valueView;
	/**
	 * -1 when no move is waiting; otherwise the clamped index that could not be scrolled to
	 * because the view had no height or its content was shorter than it.
	 */
	int pendingPosition = -1;
	View.OnClickListener clickListener = new ScrollClickListener(this);
	/**
	 * Scroll Y of the last requested index; onScrollFinished compares the resting offset with it.
	 */
	int targetY;
	/**
	 * -1 until a scroll change is seen, and again after resetLastScrollY.
	 */
	int lastScrollY = -1;
	private Handler scrollHandler = null;
	private Runnable scrollStopRunnable = null;
	
	protected Timer scrollTimer = null;
	/**
	 * Guards the cancelling and replacing of scrollTimer in scrollToY.
	 */
	Object lock = new Object();

	
	/**
	 * Animated counterpart of setPosition, with the same clamping and deferral; e.g. with 30
	 * items, -3 becomes 0 and 40 becomes 29.
	 */
	final void setCurrentPosition(final int pendingPosition) {
		 
		int positionToScroll = pendingPosition;
		if (positionToScroll < 0) positionToScroll = 0;
		if (positionToScroll > valueView.getItemCount() - 1) positionToScroll = valueView.getItemCount() - 1;
		
	    this.valueView.setSelectedIndex(positionToScroll);
		final int height = this.getHeight();
		
		// A height of 0 means no layout yet, so the index is kept for later instead of scrolled
		// to.
		if (height == 0 || this.valueView.getHeight() < height) {
	        this.pendingPosition = positionToScroll;
	    }
	    else {
	        this.pendingPosition = -1;
	        this.scrollToY(positionToScroll, true);
	    }
	}
	
	
	private void scrollToY(final int n, final boolean b) {
        // The target is itemHeight times the index; e.g. index 4 with 30 px rows scrolls to 120.
        this.targetY = this.valueView.getOffsetOf(n);
        new StringBuilder("scrollToPositon ==>mTargetY:").append(this.targetY).append(",").append(this.getScrollY());
        DebugLog.clog();
        if (this.targetY != this.getScrollY())
        {
            if (b)
            {
            	final int targetY = this.targetY;
                final int scrollY = this.getScrollY();
                
                if (scrollY != targetY)
                {
                    synchronized (this.lock) {
                        // A running timer is cancelled first, so a new move replaces any animation
                        // started here earlier.
                        if (this.scrollTimer != null) {
                            this.scrollTimer.cancel();
                            this.scrollTimer = null;
                        }
                        if (this.scrollTimer == null) {
                            this.scrollTimer = new Timer();
                            final int height = this.getHeight();
                            final int totalHeight = this.valueView.getTotalHeight();
                            // The FlingTask gets true when the distance is under one view height
                            // and false for longer jumps; both kinds run every 30 ms after a 30 ms
                            // delay.
                            if (Math.abs(scrollY - targetY) < height) {
                            	final Timer scrollTimer = this.scrollTimer;
                                final FlingTask flingTask = new FlingTask(this, true, scrollY, targetY, totalHeight);
                                scrollTimer.schedule(flingTask, 30L, 30L);
                            }
                            else {
                            	final Timer scrollTimer2 = this.scrollTimer;
                                final FlingTask flingTask2 = new FlingTask(this, false, scrollY, targetY, totalHeight);
                                scrollTimer2.schedule(flingTask2, 30L, 30L);
                            }
                        }
                    }
                }
            }
            else {
                final int height2 = this.getHeight();
                if (height2 < 3)	// 높이가 3보다 작으면 스크롤하지 않는다
                    DebugLog.clog();
                else
                    this.scrollTo(0, this.targetY);
            }
        }
    }

	// Called when scrolling has stopped: snaps to the nearest item if needed and notifies the listener.
	static void onScrollFinished(final WheelScrollVertical scroll, final int scrollY) {
        DebugLog.e();
        // If it rests off target, the snap starts an animation, and the listener is told now only
        // if the view already sits at the snapped target.
        if (scroll.targetY != scrollY) {
            scroll.setCurrentPosition(scroll.valueView.getIndexAt(scroll.getScrollY()));
            if (scroll.changeListener != null && scroll.targetY == scroll.getScrollY()) {
                scroll.changeListener.setHeight(scroll.valueView.getSelectedIndex());
            }
        }
        else if (scroll.changeListener != null) {
            scroll.changeListener.setHeight(scroll.valueView.getSelectedIndex());
        }
    }

	static void resetLastScrollY(final WheelScrollVertical scroll) {
        scroll.lastScrollY = -1;
    }

	
	public final WheelViewVertical getWheelView() {
        return this.valueView;
    }
	
	public WheelScrollVertical(final Context context, final AttributeSet set) {
        super(context, set);
        this.setSmoothScrollingEnabled(true);
        this.scrollHandler = new Handler();
        this.scrollStopRunnable = new ScrollSettleRunnable(this);
    }
	
	
	/**
	 * Jumps without animation; otherwise it works like setCurrentPosition.
	 */
	public final void setPosition(int pendingPosition) {
        if (pendingPosition < 0)
            pendingPosition = 0;
        if (pendingPosition > this.valueView.getItemCount() - 1)
            pendingPosition = this.valueView.getItemCount() - 1;
        this.valueView.setSelectedIndex(pendingPosition);
        final int height = this.getHeight();
        if (height == 0 || this.valueView.getHeight() < height) {
            this.pendingPosition = pendingPosition;
        }
        else {
            this.pendingPosition = -1;
            this.scrollToY(pendingPosition, false);
        }
    }

	public final void setChangeListener(final HeightListener changeListener) {
        this.changeListener = changeListener;
    }

	public final void setKeyListener(final ScrollActionListener keyListener) {
        this.keyListener = keyListener;
    }
	
	
    /**
     * The wheel view must be a child with id wheel_view; the three numbers go to its bind as
     * selected text size, normal text size and visible row count.
     */
    public final void setItems(final ArrayList list, final int n, final int n2, final int n3) {
        this.valueView = (WheelViewVertical)this.findViewById(ViewIds.wheel_view);
        this.valueView.setOnClickListener(this.clickListener);
        this.valueView.bind(this, list, n, n2, n3);
    }
    
    
    final public int getPosition() {
        final int selectedIndex = this.valueView.getSelectedIndex();
        
        return selectedIndex;
    }
    
    /**
     * Looks up the boxed Integer and returns -1 when the value is not in the list.
     */
    public final int indexOfValue(final int n) {
        return this.valueView.items.indexOf(n);
    }
    
    
    public final int getMaxPosition() {
        return this.valueView.getItemCount() - 1;
    }
    
    public final int getValueAt(final int index) {
        // Items must be Integers, or the cast fails.
        return (int)this.valueView.items.get(index);
    }

    public final void resetToStart() {
        this.setCurrentPosition(0);
    }


    /**
     * Clamps at 0 and does nothing when the index would not change, so a press at the first item
     * starts no animation.
     */
    public final void decrementBy(int n) {
        n = this.valueView.getSelectedIndex() - n;
        if (n < 0)
            n = 0;
        if (n != this.valueView.getSelectedIndex()) {
            this.valueView.setSelectedIndex(n);
            this.scrollToY(n, true);
        }
    }
    
    public final void moveToEnd() {
        this.setCurrentPosition(this.valueView.getItemCount() - 1);
    }
    
    /**
     * Clamps at the last index, with the same no-change rule as decrementBy.
     */
    public final void incrementBy(int n) {
        n = this.valueView.getSelectedIndex() + n;
        if (n > this.valueView.getItemCount() - 1) {
            n = this.valueView.getItemCount() - 1;
        }
        if (n != this.valueView.getSelectedIndex()) {
            this.valueView.setSelectedIndex(n);
            this.scrollToY(n, true);
        }
    }
    
    @Override
	protected void onScrollChanged(final int n, final int n2, final int n3, final int n4) {
        if (this.isEnabled()) {
            if (this.lastScrollY == -1) {
                DebugLog.e();
            }
            this.lastScrollY = n2;
            // Reposting on every change means the settle runnable runs only once scrolling has
            // been quiet for 200 ms.
            this.scrollHandler.removeCallbacks(this.scrollStopRunnable);
            this.scrollHandler.postDelayed(this.scrollStopRunnable, 200L);
            super.onScrollChanged(n, n2, n3, n4);
            // The wheel draws its items from the scroll offset, so a band starting 100 px above
            // the offset is repainted on every change.
            final Rect rect = new Rect(0 ,
                                       n2 - 100 ,
                                       20 + this.valueView.getWidth() ,
                                       n2 + this.valueView.getHeight() + 100 );
            this.valueView.invalidate(rect);
        }
    }    

	@Override
	protected void onSizeChanged(final int newWidth, final int newHeight, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Posted so the runnable runs after this layout pass, once the new size is set.
        this.post(new ScrollHeightRunnable(this));
    }
	
	@Override
	public boolean onTouchEvent(final MotionEvent motionEvent) {
        // While the view is disabled, touches are consumed without scrolling.
        return !this.isEnabled() || super.onTouchEvent(motionEvent);
    }	

}
