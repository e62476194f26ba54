/*
 * Runnable that, when run, tells a bookmark list adapter its data changed, so the list redraws
 * with its current selection.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

final class BookmarkRefreshRunnable implements Runnable {

    final BookmarkItemClickListener owner;
    private final BookmarkSelectListAdapter adapter;

    BookmarkRefreshRunnable(BookmarkItemClickListener owner, BookmarkSelectListAdapter bookmarkSelectListAdapter) {
        this.owner = owner;
        adapter = bookmarkSelectListAdapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
