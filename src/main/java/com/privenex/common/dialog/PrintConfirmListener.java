/*
 * Handles the print dialog's buttons. The positive button (-1) hides the keyboard and schedules
 * the range print; any other button dismisses the dialog.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;
import android.os.Handler;

import com.privenex.util.KeyboardUtil;

final class PrintConfirmListener implements DialogInterface.OnClickListener {
    final PhPrintDialog act;

    PrintConfirmListener(PhPrintDialog printDialog) {
        this.act = printDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            KeyboardUtil.hideKeyboardFromFocus(this.act.getActivity());
            // The range is read and printing starts 300 ms later on this thread's looper, not
            // inside the click.
            new Handler().postDelayed(new PrintRangeRunnable(this), 300);
            return;
        }
        dialog.dismiss();
    }
}
