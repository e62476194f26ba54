/*
 * Any touch on the attached view checks selectionRadio and unchecks currentRadio and rangeRadio.
 */
package com.privenex.common.dialog;

import android.view.MotionEvent;
import android.view.View;

final class PrintRadioTouchListener implements View.OnTouchListener {
    final PhPrintDialog act;

    PrintRadioTouchListener(PhPrintDialog printDialog) {
        this.act = printDialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.act.currentRadio.setChecked(false);
        this.act.rangeRadio.setChecked(false);
        this.act.selectionRadio.setChecked(true);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
