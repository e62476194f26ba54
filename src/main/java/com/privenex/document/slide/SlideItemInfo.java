/*
 * Holds one slide thumbnail's bitmap, size, index, and selected and hidden flags.
 */
package com.privenex.document.slide;

import android.graphics.Bitmap;

/**
 * Slide thumbnail information data structure.
 */
public final class SlideItemInfo {

    public Bitmap thumbnail;

    public int width;

    public int height;

    public int index;

    public boolean selected = false;

    public boolean hidden = false;

    /**
     * thumbnail and index are not set here, so they stay null and 0.
     */
    public SlideItemInfo(int width, int height, boolean hidden) {
        super();
        this.width = width;
        this.height = height;
        this.hidden = hidden;
    }
}
