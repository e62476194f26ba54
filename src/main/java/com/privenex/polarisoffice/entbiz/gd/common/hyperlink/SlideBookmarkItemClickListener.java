/*
 * Handles a tap on a slide bookmark list row by recording the position in both the fragment and
 * the adapter, then queueing a list refresh on the tapped view.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;
import android.widget.AdapterView;

final class SlideBookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final SlideBookmarkSelectListFragment fragment;
    private final BookmarkSelectListAdapter adapter;

    SlideBookmarkItemClickListener(SlideBookmarkSelectListFragment fragment, BookmarkSelectListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        fragment.selectedPosition = position;
        adapter.setSelectedPosition(position);
        // The refresh is posted rather than run inline, so it happens after this click callback
        // returns.
        view.post(new SlideBookmarkRefreshRunnable(this, adapter));
    }
}
