package com.privenex.document.pdf;

import android.widget.AdapterView;

import com.privenex.document.slide.HorizontalListView;

/**
 * Scrolls the thumbnail strip to the adapter's current position. The view passed in must be a
 * HorizontalListView, because run casts it.
 */
final class HorizontalListScrollRunnable implements Runnable {
    private final AdapterView v;
    final PdfEditorFragment fragment;

    HorizontalListScrollRunnable(PdfEditorFragment owner, AdapterView view) {
        fragment = owner;
        this.v = view;
    }

    @Override
    public final void run() {
        // Nothing happens while no thumbnail adapter is set.
        if (fragment.thumbnailAdapter != null) {
            ((HorizontalListView) v).scrollToItem(fragment.thumbnailAdapter.getSelectedPosition());
        }
    }
}
