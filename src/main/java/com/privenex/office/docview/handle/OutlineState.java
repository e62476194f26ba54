/*
 * Mutable outline record holding a fixed short buffer with a fill count, current and previous
 * bounds, a visibility flag that defaults to true, an int mode, a hot point, and two pairs of
 * EndHandleType keys.
 */
package com.privenex.office.docview.handle;

import android.graphics.Point;
import android.graphics.Rect;
import com.privenex.office.docview.bitmapcache.EndHandleType;

public final class OutlineState {
    public final int capacity;
    public int count;
    public short[] buffer;
    public Rect bounds;
    public Rect lastBounds;
    public boolean visible;
    public int mode;
    public Point hotPoint;
    public EndHandleType startTopNormal;
    public EndHandleType startTopPressed;
    public EndHandleType endBottomNormal;
    public EndHandleType endBottomPressed;

    public OutlineState() {
        this.capacity = 300;
        this.count = 0;
        // capacity << 2 is 300 * 4 = 1200 shorts, four values for each of the capacity slots.
        // count starts at 0 and the buffer is zero-filled.
        this.buffer = new short[(this.capacity << 2)];
        this.bounds = new Rect(0, 0, 0, 0);
        this.lastBounds = new Rect(0, 0, 0, 0);
        this.visible = true;
        this.mode = 0;
        this.hotPoint = new Point(0, 0);
        this.startTopNormal = EndHandleType.START_TOP_NORMAL;
        this.startTopPressed = EndHandleType.START_TOP_PRESSED;
        this.endBottomNormal = EndHandleType.END_BOTTOM_NORMAL;
        this.endBottomPressed = EndHandleType.END_BOTTOM_PRESSED;
    }
}
