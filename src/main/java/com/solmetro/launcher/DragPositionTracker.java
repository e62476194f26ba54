/*
 * Keeps the launcher button's position both in pixels and as a fraction of the usable area, and
 * persists the fraction and container size in LauncherConfig. setPadding and setInset must precede
 * setSize. setSize derives the usable area from them, reloads the stored fraction and places the
 * point, either at a default spot or by scaling the fraction. Each placement clamps into the area
 * and notifies the listener with the pixel point and whether a stored position exists.
 */
package com.solmetro.launcher;

import android.graphics.Point;
import android.graphics.PointF;

import com.solmetro.launcher.config.LauncherConfig;

class DragPositionTracker {

    private final Point position = new Point();
    /**
     * Starts as the stored fraction; (-1, -1) marks no stored position.
     */
    private final PointF normalizedPosition = LauncherConfig.getPosition();
    private final PointF unsetPosition = new PointF(-1, -1);
    private OnPositionChangedListener listener;
    /**
     * width and height hold the usable area after padding and both insets; lastX and lastY hold
     * the last full container size.
     */
    private int lastX, lastY, width, height, padding, inset;

    public DragPositionTracker() {
        Point containerSize = LauncherConfig.getContainerSize();
        // Seeded from the stored container size until setSize records a valid one.
        this.lastX = containerSize.x;
        this.lastY = containerSize.y;
    }

    private void reset() {
        // Clears the stored fraction in memory, so hasCustomPosition turns false, and the listener
        // is told with the last pixel point.
        width = lastX = height = lastY = 0;
        normalizedPosition.set(unsetPosition);
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onPositionChanged(position, this.hasCustomPosition());
        }
    }

    /**
     * Updates view size
     *
     * @param width  width of the view
     * @param height height of the view
     * @return true if view size is valid
     */
    private boolean updateSize(int width, int height) {
        // For example, width 1080 with padding 40 and inset 20 gives 1080 - 40 - 40 = 1000 usable
        // pixels.
        this.width = width - padding - (inset * 2);
        this.height = height - padding - (inset * 2);

        if (this.width <= 0 || this.height <= 0) {
            reset();
            return false;
        }
        return true;
    }

    private void applyClampedPosition(int x, int y) {
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }

        x = Math.min(x, width);
        y = Math.min(y, height);

        setPosition(x, y);
    }

    private void setPosition(int x, int y) {
        // The pixel point is shifted by the inset, while the fraction is measured within the
        // usable area; x 500 of width 1000 gives 0.5.
        position.set(inset + x, inset + y);
        normalizedPosition.x = (float) x / width;
        normalizedPosition.y = (float) y / height;
        LauncherConfig.setPosition(normalizedPosition);
        // The container size the fraction was measured against is saved along with it on every
        // placement.
        LauncherConfig.setContainerSize(lastX, lastY);
        notifyListener();
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Updates view size, and recalculates position in pixels according to the stored normalized value
     *
     * @param x width of the view
     * @param y height of the view
     */
    public void setSize(int x, int y) {
        if (updateSize(x, y)) {
            lastX = x;
            lastY = y;
            // Reloading restores a stored fraction that reset may have cleared in memory only.
            normalizedPosition.set(LauncherConfig.getPosition());
            // Passing the full container width pins x to the usable width, and y lands 120 pixels
            // above the bottom, or at 0 if the area is shorter. Because setPosition saves the
            // fraction, this spot counts as a stored position afterward.
            if (!hasCustomPosition()) {
                // move to initial position at right bottom corner
                applyClampedPosition(lastX, height - 120);
            } else {
                // Scales the fraction back to pixels; 0.5 of a 1000-pixel width gives 500.
                applyClampedPosition(Math.round(width * normalizedPosition.x), Math.round(height * normalizedPosition.y));
            }
        }
    }

    public void setListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    public boolean hasCustomPosition() {
        // Exact comparison with (-1, -1); any other fraction counts as custom.
        return !normalizedPosition.equals(unsetPosition.x, unsetPosition.y);
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void onDrag(int x, int y) {
        if (hasCustomPosition()) {
            // Touch coordinates include the inset, which is removed before clamping. Drags are
            // ignored while no position is stored.
            applyClampedPosition(x - inset, y - inset);
        }
    }
}
