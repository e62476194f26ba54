/*
 * Mutable vertex record holding several working Points, state flags, counters, and a short array
 * preallocated with room for four values per capacity slot.
 */
package com.privenex.office.docview.handle;

import android.graphics.Point;

public final class VertexBuffer {
    public Point startPoint = new Point(0, 0);
    public Point endPoint = new Point(0, 0);
    public Point centerPoint = new Point(0, 0);
    public Point originPoint = new Point(0, 0);
    public Point anchorPoint = new Point(0, 0);
    public boolean dirty = false;
    public boolean locked = false;
    public Point lastPoint = new Point(0, 0);
    public boolean active = false;
    public boolean closed = false;
    public int count = 0;
	public final int capacity;
    public int index = 0;
	public int size;
    public short[] data;

    public VertexBuffer() {
        this.capacity = 600;
        this.size = 0;
        // 600 << 2 is 2400 shorts, zero-filled at creation; size starts at 0.
        this.data = new short[(this.capacity << 2)];
    }
}
