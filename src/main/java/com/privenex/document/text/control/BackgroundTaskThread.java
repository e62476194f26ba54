package com.privenex.document.text.control;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class BackgroundTaskThread extends Thread {

    // Fields from the outer object:

    final EditCtrl ctrl;

    ProgressDialog dialog = null;

    CharSequence text = null;

    boolean     replace = true;

    int start;

    int end;

    int mode;

    /**
     * Shows a progress dialog and locks input; after the background work the
     * change is applied on the UI thread.
     *
     * @param ctrl
     *            the text field, used to find the outer instance.
     * @param del
     *            true to apply the new text, false to delete the range.
     * @param newText
     *            the text, if replacement.
     * @param startPos
     *            the start position of the change.
     * @param endPos
     *            the finish position of the change.
     * @param filterMode
     *            the mode passed on with the change.
     */
    BackgroundTaskThread(final EditCtrl ctrl, final boolean del,
            final CharSequence newText, final int startPos, final int endPos,
            final int filterMode) {
        this.ctrl = ctrl;
        this.replace = del;
        this.text = newText;
        this.start = startPos;
        this.end = endPos;
        this.mode = filterMode;
        // The constructor shows a dialog, so it must run on a thread with a Looper, normally the
        // UI thread.
        this.dialog = DialogFactory.getInstance().createConfirmDialog(ctrl.activity, 0, StringIds.progressMessage);
        // The dialog is not cancelable, so it closes and input unlocks only through
        // TaskFinishRunnable.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        ctrl.setInputLocked(true);
    }

    @Override
    public final void run() {
        // The reload runs on this thread. The change itself is applied later, on uiHandler's
        // thread.
        ctrl.reloadCurrentPage();
        ctrl.uiHandler.post(new TaskFinishRunnable(BackgroundTaskThread.this));
    }
}
