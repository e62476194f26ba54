/*
 * The positive button (-1) calls sendResultToFragment on rotateFragment; any other button
 * dismisses the dialog interface that was clicked.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class RotateObjClickListener implements DialogInterface.OnClickListener {
    final RotateObjDialog dialog;

    RotateObjClickListener(RotateObjDialog rotateObjDialog) {
        this.dialog = rotateObjDialog;
    }

    @Override
    public final void onClick(DialogInterface dlg, int pos) {
        if (pos == -1) {
            this.dialog.rotateFragment.sendResultToFragment();
        } else {
            dlg.dismiss();
        }
    }
}
