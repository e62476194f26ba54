/*
 * When the from-page or to-page field gains focus, moves the caret to the end of its text so typed
 * digits append.
 */
package com.privenex.common.dialog;

import android.text.Selection;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PrintPageFocusListener implements View.OnFocusChangeListener {
    final PhPrintDialog act;

    PrintPageFocusListener(PhPrintDialog printDialog) {
        this.act = printDialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus, or focus on a view with another id, leaves the selection alone.
        if (hasFocus) {
            int ViewId = v.getId();
            if (ViewId == ViewIds.printFromPage) {
                Selection.setSelection(this.act.fromPageEdit.getText(), this.act.fromPageEdit.length());
            } else if (ViewId == ViewIds.printToPage) {
                Selection.setSelection(this.act.toPageEdit.getText(), this.act.toPageEdit.length());
            }
        }
    }
}
