/*
 * Reloads the current page off the UI thread behind a non-cancelable progress dialog. The
 * constructor shows the dialog and locks input on the calling thread. run reloads the page, then
 * posts ProgressDismissRunnable so the dialog closes and input unlocks on the main thread.
 */
package com.privenex.document.text.fragment;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class ProgressTaskThread extends Thread {
    ProgressDialog dialog;
    final TextEditorFragment fragment;

    ProgressTaskThread(final TextEditorFragment fragment) {
        this.dialog = null;
        this.fragment = fragment;
        this.dialog = DialogFactory.getInstance().createConfirmDialog(fragment.getActivity(), 0, StringIds.preparingProgress);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        this.fragment.overlayView.setInputLocked(true);
    }

    @Override
    public final void run() {
        this.fragment.overlayView.reloadCurrentPage();
        this.fragment.mainHandler.post(new ProgressDismissRunnable(this));
    }
}
