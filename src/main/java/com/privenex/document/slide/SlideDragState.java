package com.privenex.document.slide;

import android.graphics.Bitmap;

/**
 * Mutable flags for one drag gesture. A new state is enabled, not dragging, animating or
 * scrolling, has no bitmap and is at position 0.
 */
public final class SlideDragState {
	
    private boolean animating = false;
    
    private Bitmap dragBitmap = null;
    
    private boolean dragging = false;
    
    private boolean enabled = true;
    
    private int position = 0;
    
    private boolean scrolling = false;

    /**
     * initializes dragging and dragBitmap
     */
    public SlideDragState() {
        // These repeat the field initializers, so the constructor adds no state of its own.
        dragging = false;
        dragBitmap = null;
    }

   
    /**
     * get drag bitmap
     * @return Bitmap : dragBitmap
     */
    public final Bitmap getDragBitmap() {
        return dragBitmap;
    }
    
    /**
     * get position
     * @return int position
     */
    public final int getPosition() {
        return position;
    }

    /**
     * set position
     * @param position
     */
    public final void setPosition(int position) {
        // No range is checked; any int, including a negative one, is stored as given.
        this.position = position;
    }

    /**
     * set drag bitmap
     * @param dragBitmap
     */
    public final void setDragBitmap(Bitmap dragBitmap) {
        // The bitmap is kept by reference; the previous one is neither copied nor recycled here.
        this.dragBitmap = dragBitmap;
    }

    /**
     * set dragging
     * @param dragging
     */
    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * setting animating
     * @param animating : boolean value
     */
    public final void setAnimating(boolean animating) {
        this.animating = animating;
    }
    
    /**
     * check state of dragging
     * @return true or false
     */
    public final boolean isDragging() {
        return dragging;
    }
    
    /**
     * setting scrolling
     * @param scrolling : boolean value
     */
    public final void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
    
    /**
     * check state of animating
     * @return true or false
     */
    public final boolean isAnimating() {
        return animating;
    }

    /**
     * check state of enable 
     * @return true or false 
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * set state of enable
     * @param enabled : boolean value
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * check state of scrolling
     * @return true or false
     */
    public final boolean isScrolling() {
        return scrolling;
    }
}
