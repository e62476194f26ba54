/*
 * Runs a find in the background behind a cancelable progress dialog. The constructor, on the
 * calling thread, shows the dialog, resets the overlay's recorded rects and page, and locks input.
 * run searches and then posts to mainHandler: FindResultRunnable at once and FindTaskFinisher 500
 * ms later. The page switch therefore happens before the dialog is dismissed and input unlocked.
 */
package com.privenex.document.text.fragment;

import android.app.ProgressDialog;

import com.privenex.document.text.main.TextEditorActivity;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class FindTextThread extends Thread {
    ProgressDialog dialog;
    final TextEditorFragment fragment;
    int mode;
    /**
     * Holds the index returned by the search; it stays -1 when the mode matches none of the cases.
     */
    int result;

    FindTextThread(final TextEditorFragment fragment, final int mode) {
        this.result = -1;
        this.dialog = null;
        this.fragment = fragment;
        this.mode = mode;
        this.dialog = DialogFactory.getInstance().createConfirmDialog(fragment.getActivity(), 0, StringIds.searchingProgress);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        this.fragment.overlayView.clearRecordedRects();
        this.fragment.overlayView.reloadCurrentPage();
        // Cancelling the dialog flags the fragment cancelled through FindCancelListener.
        this.dialog.setOnCancelListener(new FindCancelListener(this));
        this.fragment.overlayView.setInputLocked(true);
        this.fragment.overlayView.requestFocus();
        this.fragment.overlayView.stopScrolling();
    }

    @Override
    public final void run() {
        // A query containing a special character turns whole-word matching off in the fragment,
        // and the change stays for later searches.
        if (TextEditorActivity.containsSpecialCharacter(this.fragment.editBarController.findInput.getText().toString())) {
            this.fragment.wholeWordOption = false;
        }
        // Mode 0 searches forward and mode 1 backward on the find field; mode 2 searches forward
        // on the replace-find field.
        switch (this.mode) {
            case 0: {
                this.result = this.fragment.findNext(this.fragment.editBarController.findInput.getText().toString(), this.fragment.matchCaseOption, this.fragment.wholeWordOption);
                break;
            }
            case 1: {
                this.result = this.fragment.findPrevious(this.fragment.editBarController.findInput.getText().toString(), this.fragment.matchCaseOption, this.fragment.wholeWordOption);
                break;
            }
            case 2: {
                this.result = this.fragment.findNext(this.fragment.editBarController.replaceFindInput.getText().toString(), this.fragment.matchCaseOption, this.fragment.wholeWordOption);
                break;
            }
        }
        this.fragment.mainHandler.post(new FindResultRunnable(this));
        this.fragment.mainHandler.postDelayed(new FindTaskFinisher(this), 500);
    }
}
