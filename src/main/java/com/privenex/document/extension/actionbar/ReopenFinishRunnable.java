package com.privenex.document.extension.actionbar;

import com.privenex.common.progress.ViewProgressType;

// Completes the reopen sequence by searching with the restored query.
final class ReopenFinishRunnable implements Runnable {

    final ReopenDocumentRunnable owner;

    ReopenFinishRunnable(ReopenDocumentRunnable reopenDocumentRunnable) {
        owner = reopenDocumentRunnable;
    }

    @Override
    public final void run() {
        // Clear the pending query, dismiss the open progress and start the search.
        owner.owner.savedSearchText = null;
        owner.owner.documentFragment.dismissProgress(ViewProgressType.OPEN);
        owner.owner.performSearch(false);
    }
}
