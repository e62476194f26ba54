package com.solmetro.launcher;

import android.graphics.Point;

/**
 * Position is in pixels including the inset. The tracker passes the same Point on every call, so
 * copy it to keep it.
 */
public interface OnPositionChangedListener {
    /**
     * @param custom true if a stored position is set
     */
    void onPositionChanged(Point position, boolean custom);
}
