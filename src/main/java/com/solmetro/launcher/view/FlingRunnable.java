/*
 * One animation step of a ListView fling: it advances the scroller to the current animation time,
 * applies the new position as the scroll offset, and reposts itself every 10 ms until the list is
 * at an edge. It reads and writes the list's package-private scroll fields directly.
 */
package com.solmetro.launcher.view;

import android.view.animation.AnimationUtils;

class FlingRunnable implements Runnable {
    final ListView listView;

    FlingRunnable(ListView listView) {

        this.listView = listView;
    }

    public void run() {

        if (listView.scroller != null) {

            if (listView.getChildCount() == 0) {
                // With no children there is nothing to scroll, so the limit is reset for the next
                // layout and the loop stops.
                listView.scrollLimit = Integer.MIN_VALUE;
            }
            else {
                // The base offset is recomputed as onTouchDown does it: first item start minus the
                // space recycled off the start, never above 0.
                listView.minScroll = Math.min(0, listView.getItemStart(listView.getChildAt(0)) - listView.removedSize);
                listView.scroller.update(AnimationUtils.currentAnimationTimeMillis());
                // scrollChildren adds minScroll back, so the resulting scrollOffset is the
                // scroller position itself, capped at 0.
                listView.scrollChildren((int) listView.scroller.getPosition() - listView.minScroll);

                if (!listView.isAtEdge()) {
                    listView.postDelayed(this, 10);
                }
                else {
                    // Resetting the limit lets updateScrollLimit compute a fresh lower bound after
                    // the next layout.
                    listView.scrollLimit = Integer.MIN_VALUE;
                }
            }
        }
    }
}
