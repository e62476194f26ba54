package com.privenex.filemanager;

/**
 * Passes a query to the search controller as a text change.
 */
final class QueryTextRunnable implements Runnable {
    final FmFileTreeListActivity activity;
    private final String query;

    QueryTextRunnable(FmFileTreeListActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        // The query is captured at construction, so later edits do not change what is passed.
        activity.searchController.onQueryTextChange(query);
    }
}
