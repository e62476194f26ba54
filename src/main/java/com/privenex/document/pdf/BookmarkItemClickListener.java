/*
 * Click listener that flips one bookmark between expanded and collapsed through the adapter's
 * static helpers, then notifies the adapter so the list redraws. It keeps the item itself rather
 * than a position.
 */
package com.privenex.document.pdf;

import android.view.View;

final class BookmarkItemClickListener implements View.OnClickListener {
    final PdfBookmarkDragNDropAdapter adapter;
    private final PdfBookmarkItem item;

    BookmarkItemClickListener(PdfBookmarkDragNDropAdapter adapter, PdfBookmarkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.item.isExpanded()) {
            PdfBookmarkDragNDropAdapter.collapseBookmark(this.adapter, this.item);
        } else {
            PdfBookmarkDragNDropAdapter.expandBookmark(this.adapter, this.item);
        }
        this.adapter.notifyDataSetChanged();
    }
}
