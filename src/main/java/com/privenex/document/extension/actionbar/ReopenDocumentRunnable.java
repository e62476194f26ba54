package com.privenex.document.extension.actionbar;

// Re-initialises the find bar, restores the pending search query and then searches.
final class ReopenDocumentRunnable implements Runnable {

    final FindReplaceBar owner;

    ReopenDocumentRunnable(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final void run() {
        // Initialize all views and switch the action bar into search mode.
        owner.initViews();
        owner.viewerFragment.actionBarListener.setSearchMode(true);
        owner.onStateChanged(true, false);

        // Restore the pending search query, then search once the text has been set.
        owner.searchEdit.setText(owner.savedSearchText);
        // The search runs on a later message-queue pass, after setText and its text watchers have
        // finished.
        owner.searchEdit.post(new ReopenFinishRunnable(this));
    }
}
