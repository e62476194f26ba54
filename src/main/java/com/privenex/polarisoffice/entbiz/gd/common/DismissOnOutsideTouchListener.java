/*
 * Closes a cell edit popup when a touch lands outside it. Action value 4 is
 * MotionEvent.ACTION_OUTSIDE, and false is returned so the touch is not consumed.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnOutsideTouchListener implements View.OnTouchListener {

    final CellEditPopup dialog;

    DismissOnOutsideTouchListener(CellEditPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(final View view,
            final MotionEvent event) {
        if (event.getAction() == 4) {
            this.dialog.dismiss();
            return false;
        }
        return false;
    }
}
