package com.privenex.filemanager;

/**
 * Puts the pending query of a SearchActionModeCallback back into its search view.
 */
final class SearchQueryRunnable implements Runnable {
    /**
     * Reads outer.query when it runs, not when it is posted, so a later setQuery wins.
     */
    final SearchActionModeCallback outer;

    SearchQueryRunnable(SearchActionModeCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Assigns the query when the ActionMode initializes.
        outer.searchViewController.getSearchView().setQuery(outer.query, false);
    }
}
