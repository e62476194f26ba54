/*
 * Mutable holder for an origin point, two rectangles and a pair of EndHandleType keys for normal
 * and pressed drawing. The points and rectangles start at zero and the keys start at the
 * center-bottom pair.
 */
package com.privenex.office.docview.handle;

import android.graphics.Point;
import android.graphics.Rect;
import com.privenex.office.docview.bitmapcache.EndHandleType;

public final class HandleLayout {
    public Point origin = new Point(0, 0);
    public Rect bounds = new Rect(0, 0, 0, 0);
    public Rect innerBounds = new Rect(0, 0, 0, 0);
    public EndHandleType normalMode = EndHandleType.CENTER_BOTTOM_NORMAL;
    public EndHandleType pressedMode = EndHandleType.CENTER_BOTTOM_PRESSED;
}
