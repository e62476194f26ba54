package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch event listener that dismisses context popup.
 *
 * <p>Dismisses the popup window when a touch occurs outside of it.
 */
final class TouchDismissListener implements View.OnTouchListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new touch listener.
     *
     * @param fragment the parent fragment
     */
    TouchDismissListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only touches reported as outside the window dismiss the popup and clear the anchor.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            fragment.contextPopup.dismiss();
            fragment.clearAnchor();
        }
        // Returning false leaves the event unconsumed, so normal touch handling continues.
        return false;
    }
}
