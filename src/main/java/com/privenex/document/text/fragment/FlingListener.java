/*
 * Turns a horizontal fling on the document into an edit-mode change, under several guards, without
 * consuming the gesture.
 */
package com.privenex.document.text.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.privenex.porting.MdmVendorPolicy;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final TextEditorFragment fragment;

    FlingListener(TextEditorFragment fragRef) {
        this.fragment = fragRef;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // All guards must hold: no vendor restriction, getPageCount() equal to -99, no selection,
        // and horizontal speed and horizontal travel both over 50; a 40-pixel swipe fails however
        // fast it is.
        if (!MdmVendorPolicy.isVendorRestricted() && this.fragment.getPageCount() == -99 && !this.fragment.overlayView.hasSelection()
                && Math.abs(velocityX) > 50.0f && Math.abs(e2.getX() - e1.getX()) > 50.0f) {
            if (this.fragment.getPageCount() == 1 || this.fragment.getPageCount() == 2) {
                this.fragment.setEditMode(0);
                e1.getX();
                e2.getX();
            } else {
                this.fragment.setEditMode(1);
                e1.getX();
                e2.getX();
            }
        }
        // False leaves the fling unconsumed.
        return false;
    }
}
