/*
 * Handles the delayed message 3 that AdvanceGestureDetector posts on each down; if the finger has
 * lifted by then, the listener gets onLongPressTimeout with the stored down event.
 */
package com.privenex.office.docview.gesture;

import android.os.Handler;
import android.os.Message;

final class LongPressHandler extends Handler {
    private final AdvanceGestureDetector owner;

    LongPressHandler(AdvanceGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            if (owner.listener != null && !owner.isTouching) {
                owner.listener.onLongPressTimeout(owner.lastDownEvent);
            }
            break;

        default:
            break;
        }
    }
}
