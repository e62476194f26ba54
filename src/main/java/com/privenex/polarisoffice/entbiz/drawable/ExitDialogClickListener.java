/*
 * Dialog button handler that dismisses the dialog and finishes the context given at construction,
 * cast to Activity, whichever button was pressed.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final OfficeLauncher launcher;
    private final Context context;

    ExitDialogClickListener(OfficeLauncher launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
    }

    public final void onClick(DialogInterface arg1, int arg2) {
        arg1.dismiss();
        // With a null context only the dismiss happens; otherwise the context must be an Activity.
        if (context != null) {
            ((Activity)context).finish();
        }
    }
}
