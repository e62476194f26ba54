package com.privenex.document.text.control;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class ProgressLoadThread extends Thread {

    // Fields from the outer object:

    final EditCtrl ctrl;

    /**
     * Used to display the progress dialog during loading.
     */
    ProgressDialog dialog = null;

    /**
     * Initialises the dialog.
     * @param ctrl used to find the outer text field.
     */
    ProgressLoadThread(final EditCtrl ctrl) {
        // Must be built on a Looper thread, since it shows a dialog.
        this.ctrl = ctrl;
        this.dialog = DialogFactory.getInstance().createConfirmDialog(ctrl.activity, 0, StringIds.progressMessage);
        // The dialog is not cancelable, so it closes and input unlocks only through
        // LoadFinishRunnable.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();

        ctrl.setInputLocked(true);
    }

    @Override
    public final void run() {
        // The reload runs on this thread, and the dismissal is posted back through uiHandler.
        ctrl.reloadCurrentPage();
        ctrl.uiHandler.post(new LoadFinishRunnable(ProgressLoadThread.this));
    }
}
