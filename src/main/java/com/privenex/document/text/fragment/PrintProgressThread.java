/*
 * Reads an undo or redo cursor off the UI thread behind a progress dialog that cannot be dismissed
 * by the user. The constructor shows the dialog and locks editor input, so it belongs on the UI
 * thread before start() is called. run() reads the page count and the chosen cursor, then posts
 * ProgressFinishTask to the fragment's handler, which applies the result, dismisses the dialog and
 * unlocks input.
 */
package com.privenex.document.text.fragment;

import android.app.ProgressDialog;
import android.view.WindowManager;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class PrintProgressThread extends Thread {
    /**
     * Cursor offset read in run(); -1 means there is no position to move to.
     */
    int result;
    int pageCount;
    final TextEditorFragment fragment;
    ProgressDialog progressDialog = null;
    private boolean isPrint;

    PrintProgressThread(TextEditorFragment fragRef, boolean printFlag) {
        fragment = fragRef;
        isPrint = printFlag;
        progressDialog = DialogFactory.getInstance().createConfirmDialog(fragRef.getActivity(), 0, StringIds.undo);
        // Clearing FLAG_DIM_BEHIND keeps the document behind the dialog undimmed.
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (isPrint) {
            progressDialog.setMessage(fragRef.getResources().getString(StringIds.undo));
        } else {
            progressDialog.setMessage(fragRef.getResources().getString(StringIds.redo));
        }
        progressDialog.show();
        fragRef.overlayView.setInputLocked(true);
    }

    @Override
    public final void run() {
        pageCount = fragment.overlayView.getMaxSelection();
        if (isPrint) {
            result = fragment.overlayView.getUndoCursor();
        } else {
            result = fragment.overlayView.getRedoCursor();
        }
        fragment.handler.post(new ProgressFinishTask(this));
    }
}
