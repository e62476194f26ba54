package com.privenex.office.docview.handle;

import android.graphics.Point;

/**
 * Handles of a selected line or shape in edit state 4: its end points, the adjust handles and the
 * connection (docking) points the engine reports, which ends are locked to a connection point, and
 * the rotation angle. Counts of -1 mean "not used".
 */
public final class HandleState {
    public int handleSize;
    public Point startPoint = new Point(0, 0);
    public Point endPoint = new Point(0, 0);
    public Point editingStart = new Point(0, 0);
    public Point editingEnd = new Point(0, 0);
    public int rotateAngle;
    public int adjustCount = -1;
    public Point[] adjustPoints = new Point[10];
    public int activeIndex = -1;
    public int connectionCount = -1;
    public Point[] connectionPoints = new Point[10];
    public int startLocked = -1;
    public int endLocked = -1;
    public int lockCount;

    public HandleState() {
        for (int i = 0; i < 10; i++) {
            adjustPoints[i] = new Point(0, 0);
            connectionPoints[i] = new Point(0, 0);
        }
    }
}
