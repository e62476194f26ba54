/*
 * Dialog key handler that answers the Back key by dismissing the dialog and finishing the context
 * given at construction, cast to Activity.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitDialogKeyListener implements DialogInterface.OnKeyListener {
    final OfficeLauncher launcher;
    private final Context context;

    ExitDialogKeyListener(OfficeLauncher launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Keys other than Back return false and leave the event unconsumed.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            if (context != null) {
                ((Activity)context).finish();
            }
            // True tells the dialog the Back event has been handled.
            result = true;
        }

        return result;
    }
}
