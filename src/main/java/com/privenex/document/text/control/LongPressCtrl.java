/*
 * Gesture listener for an EditCtrl whose long-press handling passes the event unchanged to
 * EditGestureListener.
 */
package com.privenex.document.text.control;

import android.view.MotionEvent;

public final class LongPressCtrl extends EditGestureListener {

    public LongPressCtrl(final EditCtrl editCtrl) {
        super(editCtrl);
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {

        super.onLongPress(motionEvent);

    }

}
