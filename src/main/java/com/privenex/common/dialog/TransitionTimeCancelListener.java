/*
 * Button listener that dismisses the owning transition time dialog for any button, ignoring which
 * one was pressed and the clicked interface.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class TransitionTimeCancelListener implements DialogInterface.OnClickListener {
    final SlideTransitionTimeSettingDialog dialog;

    TransitionTimeCancelListener(SlideTransitionTimeSettingDialog slideTransitionTimeSettingDialog) {
        this.dialog = slideTransitionTimeSettingDialog;
    }

    @Override
    public final void onClick(DialogInterface dlg, int pos) {
        this.dialog.dismiss();
    }
}
