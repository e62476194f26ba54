/*
 * Touch interceptor for EditPanelPopupWindow: an ACTION_OUTSIDE event dismisses the popup and is
 * consumed by returning true, while every other event returns false so the popup handles it as
 * usual.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {

    final EditPanelPopupWindow popup;

    DismissOnTouchListener(final EditPanelPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            result = true;
        }

        return result;
    }
}
