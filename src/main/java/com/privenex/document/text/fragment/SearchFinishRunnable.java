/*
 * Last step of ReplaceAndFindNextThread: passes onFindResult the search text, the result as
 * ApplySearchResultRunnable left it and the found flag, then closes the dialog and unlocks input.
 */
package com.privenex.document.text.fragment;

final class SearchFinishRunnable implements Runnable {
    final ReplaceAndFindNextThread searchThread;

    SearchFinishRunnable(ReplaceAndFindNextThread owner) {
        super();
        this.searchThread = owner;
    }

    @Override
    public final void run() {
        this.searchThread.fragment.onFindResult(this.searchThread.fragment.editBarController.replaceFindInput.getText().toString(), this.searchThread.result, this.searchThread.found);
        this.searchThread.progressDialog.dismiss();
        this.searchThread.fragment.overlayView.setInputLocked(false);
    }
}
