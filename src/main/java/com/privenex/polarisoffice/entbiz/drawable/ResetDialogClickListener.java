/*
 * Dialog button handler that dismisses the dialog, calls ActivityRegistry.finishAll(), and then
 * has the OfficeLauncherActivity handle its intent again, in that order.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.DialogInterface;

import com.privenex.porting.ActivityRegistry;

final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    final OfficeLauncherActivity activity;

    ResetDialogClickListener(OfficeLauncherActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface arg1, int arg2) {
        arg1.dismiss();
        ActivityRegistry.getInstance();
        ActivityRegistry.finishAll();
        activity.handleIntent();
    }
}
