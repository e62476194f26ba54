package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that dismisses the popup on a touch
 * outside of the popup window.
 */
final class OutsideTouchDismisser implements View.OnTouchListener {
    final EditToolbarPopup popup;
    OutsideTouchDismisser(EditToolbarPopup view) {
        popup = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consume = false;
        // Only ACTION_OUTSIDE dismisses. The event is never consumed, so it still reaches other
        // handlers.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
        }
        return consume;
    }
}
