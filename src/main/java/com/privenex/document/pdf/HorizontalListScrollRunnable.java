/*
 * Runnable that scrolls a horizontal thumbnail list to the adapter's selected position. The stored
 * view is cast to HorizontalListView at run time, so it must be one or a ClassCastException is
 * thrown.
 */
package com.privenex.document.pdf;

import android.widget.AdapterView;

import com.privenex.document.slide.HorizontalListView;

final class HorizontalListScrollRunnable implements Runnable {
    private final AdapterView listView;
    final PdfEditorFragment fragment;

    HorizontalListScrollRunnable(PdfEditorFragment owner, AdapterView view) {
        fragment = owner;
        this.listView = view;
    }

    @Override
    public final void run() {
        if (fragment.thumbnailAdapter != null) {
            ((HorizontalListView) listView).scrollToItem(fragment.thumbnailAdapter.getSelectedPosition());
        }
    }
}
