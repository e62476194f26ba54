/*
 * Runs replace-all in the background behind a non-cancelable progress dialog. The constructor
 * shows the dialog, locks input, takes focus and stops scrolling on the calling thread. run
 * replaces using the replace-find and replace-with fields and the match-case and whole-word
 * options, then posts ReplaceResultRunnable to report and unlock.
 */
package com.privenex.document.text.fragment;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class ReplaceTextThread extends Thread {
    ProgressDialog dialog;
    final TextEditorFragment fragment;

    ReplaceTextThread(final TextEditorFragment fragment) {
        this.dialog = null;
        this.fragment = fragment;
        this.dialog = DialogFactory.getInstance().createConfirmDialog(fragment.getActivity(), 0, StringIds.replacingProgress);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
        this.fragment.overlayView.setInputLocked(true);
        this.fragment.overlayView.requestFocus();
        this.fragment.overlayView.stopScrolling();
    }

    @Override
    public final void run() {
        this.fragment.replaceAll(this.fragment.editBarController.replaceFindInput.getText().toString(), this.fragment.editBarController.replaceWithInput.getText().toString(), this.fragment.matchCaseOption, this.fragment.wholeWordOption);
        this.fragment.mainHandler.post(new ReplaceResultRunnable(this));
    }
}
