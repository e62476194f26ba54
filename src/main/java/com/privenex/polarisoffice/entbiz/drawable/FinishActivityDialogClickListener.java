/*
 * Dialog button handler that dismisses the dialog and finishes the OfficeLauncherActivity it was
 * built with.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.DialogInterface;

final class FinishActivityDialogClickListener implements DialogInterface.OnClickListener {
    final OfficeLauncherActivity activity;

    FinishActivityDialogClickListener(OfficeLauncherActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface arg1, int arg2) {
        arg1.dismiss();
        // The dialog is dismissed before the activity finishes, so its window is not left on a
        // finishing activity.
        activity.finish();
    }
}
