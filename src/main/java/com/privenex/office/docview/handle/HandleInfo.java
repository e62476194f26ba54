/*
 * Plain mutable record for one handle: two int codes, four Points, width, height, angle and scale,
 * all zero at construction.
 */
package com.privenex.office.docview.handle;

import android.graphics.Point;

public final class HandleInfo {
    public int type;
    public int subtype;
    public Point startPoint;
    public Point endPoint;
    public Point controlPoint;
    public Point handlePoint;
    public int width;
    public int height;
    public int angle;
    public int scale;

    /**
     * Computed once, when the class is loaded, from Marker's desiredAssertionStatus. It is true
     * when assertions are off for that class.
     */
    static final boolean assertionsDisabled = (!Marker.class.desiredAssertionStatus() ? true : false);

    public HandleInfo() {
        this.type = 0;
        this.subtype = 0;
        // Each Point is a new object, so no two HandleInfo instances share a point.
        this.startPoint = new Point(0, 0);
        this.endPoint = new Point(0, 0);
        this.controlPoint = new Point(0, 0);
        this.handlePoint = new Point(0, 0);
        this.width = 0;
        this.height = 0;
        this.angle = 0;
        this.scale = 0;
    }
}
