package com.privenex.document.slide;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Outside touch listener that detects touches outside a view.
 *
 * <p>Distinguishes between touches on and outside the view bounds
 * to properly handle touch blocking behavior.
 */
final class OutsideTouchListener implements View.OnTouchListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new touch listener
     *
     * @param fragment the parent fragment
     */
    OutsideTouchListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A press unblocks touches and re-enables the view. A release outside the view's drawing
        // rect blocks them again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PPTMainFragment.setTouchBlocked(fragment, false);
            v.setEnabled(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            v.getDrawingRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                PPTMainFragment.setTouchBlocked(fragment, true);
            }
        }
        // Returns false so the view still receives the event.
        return false;
    }
}
