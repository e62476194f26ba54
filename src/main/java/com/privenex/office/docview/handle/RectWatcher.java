/*
 * Reports changes in the rectangle spanned by two corner points to the listener held in its
 * WatchState, either at once or debounced through the watch's handler. WatchState.start must have
 * installed a listener; otherwise updateRect does nothing and returns false.
 */
package com.privenex.office.docview.handle;

import android.graphics.Point;
import android.graphics.Rect;

public final class RectWatcher {
    WatchState state = new WatchState(this);

    public final boolean updateRect(Point topLeft, Point bottomRight) {
        WatchState watch = this.state;
        int left = topLeft.x;
        int top = topLeft.y;
        int right = bottomRight.x;
        int bottom = bottomRight.y;
        if (watch.listener == null) {
            return false;
        } else {
            // An unchanged rectangle triggers nothing, but the method still returns true.
            if (!(watch.currentRect.left == left && watch.currentRect.top == top && watch.currentRect.right == right && watch.currentRect.bottom == bottom)) {
                Rect oldRect = watch.currentRect;
                watch.currentRect = new Rect(left, top, right, bottom);
                if (watch.delayMs == 0) {
                    RectCallback listener = watch.listener;
                    Rect currentRect = watch.currentRect;
                    listener.onChange();
                } else {
                    // Removing and then reposting commitTask debounces updates. With delayMs 100
                    // and updates at 0, 50 and 80 ms, one onChange fires at 180 ms.
                    watch.handler.removeCallbacks(watch.commitTask);
                    // If the rectangle is back to the last delivered one, nothing is reposted, so
                    // the removed commit is not replaced.
                    if (!(watch.currentRect.left == watch.notifiedRect.left && watch.currentRect.top == watch.notifiedRect.top && watch.currentRect.right == watch.notifiedRect.right && watch.currentRect.bottom == watch.notifiedRect.bottom)) {
                        watch.handler.postDelayed(watch.commitTask, watch.delayMs);
                    }
                }
            }
            return true;
        }
    }
}
