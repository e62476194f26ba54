/*
 * Closes a ContextMenuPopup when a touch goes down outside its bounds. The listener returns false,
 * so it never consumes the event.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles touch-down events outside of bounds to close the popup.
 */
final class PopupTouchDismisser implements View.OnTouchListener {
    final ContextMenuPopup popup;
    PopupTouchDismisser(ContextMenuPopup parent) {
        popup = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consume = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Coordinates are relative to the touched view, so a negative value or one past the
            // popup's width or height counts as outside. A touch exactly on the edge counts as
            // inside.
            if ((x < 0) || (y < 0) || (x > popup.getWidth()) || (y > popup.getHeight())) {
                popup.dismiss();
            }
        }
        return consume;
    }
}
