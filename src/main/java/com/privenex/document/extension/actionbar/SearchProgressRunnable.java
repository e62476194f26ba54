/*
 * SearchEngineCallback.onProgress posts this runnable with an 800 ms delay, so only a search that
 * is still running at that point gets a progress indicator.
 */
package com.privenex.document.extension.actionbar;

import com.privenex.common.progress.ViewProgressType;
import com.privenex.engine.api.search.SearchManager;

// Shows the search progress indicator if the search is still running.
final class SearchProgressRunnable implements Runnable {

    final SearchEngineCallback owner;

    SearchProgressRunnable(SearchEngineCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        if (SearchManager.getInstance().isSearching()) {
            // The search bar's dialogListener is passed as the only progress argument.
            owner.owner.documentFragment.showProgress(ViewProgressType.SEARCH, new Object[] { owner.owner.dialogListener });
        }
    }
}
