/*
 * Dialog button handler that finishes the OfficeLauncher it was built with, whichever button was
 * pressed, without dismissing the dialog itself.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final OfficeLauncher launcher;

    FinishDialogClickListener(OfficeLauncher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(DialogInterface arg1, int arg2) {
        launcher.finish();
    }
}
