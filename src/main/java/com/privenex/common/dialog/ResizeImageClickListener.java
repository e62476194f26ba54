/*
 * The positive button (-1) forwards event 0 to resizeFragment's onActionBarEvent; any other button
 * dismisses the dialog interface that was clicked.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class ResizeImageClickListener implements DialogInterface.OnClickListener {
    final ResizeImageDialog dialog;

    ResizeImageClickListener(ResizeImageDialog resizeImageDialog) {
        this.dialog = resizeImageDialog;
    }

    @Override
    public final void onClick(DialogInterface dlg, int pos) {
        if (pos == -1) {
            this.dialog.resizeFragment.onActionBarEvent(0);
        } else {
            dlg.dismiss();
        }
    }
}
