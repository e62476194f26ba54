package com.privenex.document.pdf;

import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal swipe of more than 40 px right returns to pause mode, left asks to exit, as the
 * left and right keys do in presentation mode. Example: down at 100, up at 150 gives +50.
 */
final class PresentationSwipeListener implements View.OnTouchListener {
    private float downX;
    private float deltaX;

    PresentationSwipeListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

    final PdfPresentationActivity activity;

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                deltaX = event.getX() - downX;
                if (deltaX > 40F) {
                    this.activity.setPresentationMode(false);
                } else if (deltaX < -40F)
                    this.activity.confirmExit();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        // Returns false, so ACTION_UP reaches this listener only if the view itself consumes
        // ACTION_DOWN.
        return false;
    }
}
