/*
 * Dialog button handler that dismisses the dialog and then finishes the context given at
 * construction, cast to Activity, whichever button was pressed.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ExitActivityDialogClickListener implements DialogInterface.OnClickListener {
    final OfficeLauncherActivity activity;
    private final Context context;

    ExitActivityDialogClickListener(OfficeLauncherActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public final void onClick(DialogInterface arg1, int arg2) {
        arg1.dismiss();
        // A null context only dismisses the dialog; a non-null context must be an Activity or the
        // cast fails.
        if (context != null) {
            ((Activity)context).finish();
        }
    }
}
