/*
 * Runnable queued by the slide bookmark item click listener; when run, it tells the adapter its
 * data changed so the new selection is redrawn.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

final class SlideBookmarkRefreshRunnable implements Runnable {

    final SlideBookmarkItemClickListener owner;
    private final BookmarkSelectListAdapter adapter;

    SlideBookmarkRefreshRunnable(SlideBookmarkItemClickListener owner, BookmarkSelectListAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
