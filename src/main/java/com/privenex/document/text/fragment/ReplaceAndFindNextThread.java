/*
 * Replaces the current selection and then searches for the next match. The constructor shows a
 * dialog and touches views, so it belongs on the UI thread; it locks input and does the
 * replacement. run calls findNext off that thread and posts ApplySearchResultRunnable, then
 * SearchFinishRunnable, to the layout handler; they run in that order, and the second one unlocks
 * input.
 */
package com.privenex.document.text.fragment;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class ReplaceAndFindNextThread extends Thread {
    ProgressDialog progressDialog;
    final TextEditorFragment fragment;
    /**
     * Match offset from findNext, -1 until run sets it; ApplySearchResultRunnable may rewrite it
     * to a page-local offset.
     */
    int result;
    boolean found;

    ReplaceAndFindNextThread(TextEditorFragment owner) {
        super();
        this.progressDialog = null;
        this.result = -1;
        this.found = false;
        this.fragment = owner;
        this.progressDialog = DialogFactory.getInstance().createConfirmDialog(this.fragment.getActivity(), 0, StringIds.searchProgress);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
        this.fragment.overlayView.requestFocus();
        this.fragment.overlayView.reloadCurrentPage();
        String search = this.fragment.editBarController.replaceFindInput.getText().toString();
        String replace = this.fragment.editBarController.replaceWithInput.getText().toString();
        boolean matchCase = this.fragment.matchCaseOption;
        boolean wordWrap = this.fragment.wholeWordOption;
        this.found = this.fragment.replaceSelection(search, replace, matchCase);
        this.fragment.overlayView.setInputLocked(true);
    }

    @Override
    public final void run() {
        this.result = this.fragment.findNext(this.fragment.editBarController.replaceFindInput.getText().toString(), this.fragment.matchCaseOption, this.fragment.wholeWordOption);
        // found ends true only when a replacement was made and no further match exists. A
        // replacement with a next match at 42 gives false and 42; a replacement with none left
        // gives true and -1.
        if (this.found && this.result != -1) {
            this.found = false;
        }
        this.fragment.layoutHandler.post(new ApplySearchResultRunnable(this));
        this.fragment.layoutHandler.post(new SearchFinishRunnable(this));
    }
}
