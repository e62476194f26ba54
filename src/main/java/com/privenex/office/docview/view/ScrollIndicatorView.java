/*
 * Draws a draggable scroll thumb and keeps it in step with the editor's vertical scroll position,
 * read from EvInterface. updateScroll maps that position to a thumb offset and posts
 * ShowScrollbarTask after 200 ms, which shows the view and posts HideScrollbarTask after 1700 ms;
 * ThumbTouchListener drags the thumb and scrolls the editor. Those classes share this view's
 * package-visible handlers, runnables, dragging flag and scroll fields, and the handlers are
 * created lazily on first use. release recycles both bitmaps, so the view must not draw after it.
 */
package com.privenex.office.docview.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.privenex.office.evengine.E.EV_HID_ACTION;
import com.privenex.office.evengine.E.EV_KEY_TYPE;
import com.privenex.office.evengine.E.EV_SCROLL_COMMAND_TYPE;
import com.privenex.office.evengine.E.EV_SCROLL_FACTOR_TYPE;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public final class ScrollIndicatorView extends View implements EV_HID_ACTION, EV_KEY_TYPE, EV_SCROLL_COMMAND_TYPE, EV_SCROLL_FACTOR_TYPE {
    EvInterface evInterface = null;
    /**
     * Distance from the thumb's top to the finger at touch-down, kept so the thumb does not jump
     * under the finger while dragging.
     */
    int dragOffset = 0;
    /**
     * Top of the thumb in view pixels, from 0 to trackLength.
     */
    int scrollPos = 0;
    /**
     * Pixels the thumb's top can travel: view height minus thumb bitmap height.
     */
    int trackLength = 0;
    boolean dragging = false;
    Handler hideHandler = null;
    Runnable hideRunnable = null;
    private Handler showHandler = null;
    private Runnable showRunnable = null;
    int width = 0;
    int height = 0;
    private Bitmap activeBitmap = null;
    private Bitmap idleBitmap = null;
    
    
    // Constructor
    public ScrollIndicatorView(Activity activity) {
        super(activity);
        this.idleBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.scrollThumbNormal);
        this.width = this.idleBitmap.getWidth();
        this.height = this.idleBitmap.getHeight();
        this.evInterface = EvInterface.getInterface();
        setOnTouchListener(new ThumbTouchListener(this));
        this.activeBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.scrollThumbPressed);
        // Starts hidden; it first appears through ShowScrollbarTask after updateScroll.
        setVisibility(GONE);
    }
    
    
    // Delay the scroll-bar hiding process for a while.
    final void rescheduleHide() {
        if(null != this.hideHandler) {
            this.hideHandler.removeCallbacks(this.hideRunnable);
            this.hideHandler.postDelayed(this.hideRunnable, 1700);
        }
    }
    
    
    // Release all of the resources this scroll-bar has used.
    public final void release() {
        if(null != this.hideHandler) {
            this.hideHandler.removeCallbacks(this.hideRunnable);
            this.hideRunnable = null;
            this.hideHandler = null;
        }
        if(null != this.showHandler) {
            this.showHandler.removeCallbacks(this.showRunnable);
            this.showRunnable = null;
            this.showHandler = null;
        }
        this.evInterface = null;
        this.activeBitmap.recycle();
        this.idleBitmap.recycle();
    }
    
    
    // Update the thumb position from the editor's scroll info. If this is not dragging,
    // the scroll-bar is hidden and shown again after a short delay.
    public final void updateScroll(int nHeight) {
        boolean showScrollbar = false;
        this.trackLength = nHeight - this.height;
        // A visible thumb is hidden at once and only re-shown 200 ms later, so a stream of updates
        // keeps it hidden until they pause.
        if(!this.dragging && isShown()) {
            hide();
        }
        if(this.dragging) {
            rescheduleHide();
        } else {
            int nToolbarHeight = this.trackLength + this.height;
            EV.SCROLLINFO_EDITOR scrollInfo = this.evInterface.IGetScrollInfo_Editor();
            // When the editor height is at most the view height, or its position lies past
            // nDocHeight, the thumb is neither moved nor shown.
            if(scrollInfo.nHeight > nToolbarHeight) {
                int nDocHeight = scrollInfo.nHeight - nToolbarHeight;
                if(scrollInfo.nCurPosY <= nDocHeight) {
                    // Example: trackLength 400 with nDocHeight 1600 gives multiplier 0.25, so
                    // nCurPosY 800 puts the thumb at 200; results within 5 px of either end snap
                    // to 0 or trackLength.
                    double multiplier = (double) this.trackLength / nDocHeight;
                    this.scrollPos = (int) (scrollInfo.nCurPosY * multiplier);
                    if(this.scrollPos <  5) {
                        this.scrollPos = 0;
                    } else if(this.scrollPos > this.trackLength - 5) {
                        this.scrollPos = this.trackLength;
                    }
                    invalidate();
                    showScrollbar = true;
                }
            }
        }
        if(showScrollbar) {
            // The handler is created on the first show; later calls cancel the pending post and
            // restart the 200 ms delay instead of stacking posts.
            if(null == this.showHandler) {
                this.showHandler = new Handler();
                this.showRunnable = new ShowScrollbarTask(this);
                this.showHandler.postDelayed(this.showRunnable, 200);
            } else if(null != this.showHandler) {
                this.showHandler.removeCallbacks(this.showRunnable);
                this.showHandler.postDelayed(this.showRunnable, 200);
            }
        }
    }
    
    
    // Cancel the pending show and hide tasks, then hide the scroll-bar.
    public final void hide() {
        if(null != this.showHandler) {
            this.showHandler.removeCallbacks(this.showRunnable);
        }
        if(null != this.hideHandler) {
            this.hideHandler.removeCallbacks(this.hideRunnable);
        }
        if(isShown()) {
            setVisibility(GONE);
        }
    }
    
    
    @SuppressWarnings("hiding")
    public final int getThumbWidth() {
        return this.width;
    }
    
    
    @SuppressWarnings("hiding")
    @Override
    public final boolean isShown() {
        // Unlike View.isShown, only this view's own visibility is checked, not its ancestors'.
        return VISIBLE == getVisibility();
    }
    
    
    // It overrides the super class's callback to draw this view.
    @Override
    protected final void onDraw(Canvas canvas) {
        // The pressed bitmap is drawn only during a drag; either bitmap goes at x 0 with its top
        // at scrollPos.
        if(this.dragging) {
            canvas.drawBitmap(this.activeBitmap, 0, this.scrollPos, null);
        } else {
            canvas.drawBitmap(this.idleBitmap, 0, this.scrollPos, null);
        }
        super.onDraw(canvas);
    }
    
    
    // It overrides the super class's callback that receives that the size of this view has changed.
    @Override
    protected final void onSizeChanged(int nWidth, int nHeight, int oldw, int oldh) {
        this.trackLength = nHeight - this.height;
        // Clamped at 0 when the view is shorter than the thumb; updateScroll recomputes
        // trackLength without this clamp.
        if(this.trackLength < 0) {
            this.trackLength = 0;
        }
        super.onSizeChanged(nWidth, nHeight, oldw, oldh);
    }
}
