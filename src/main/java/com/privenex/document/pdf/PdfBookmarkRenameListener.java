/*
 * Applies a bookmark rename, keyed by item id, to the fragment's adapter and then notifies it so
 * the list shows the new name.
 */
package com.privenex.document.pdf;

import com.privenex.common.dialog.BookmarkRenameListener;

final class PdfBookmarkRenameListener implements BookmarkRenameListener {
    final PdfBookmarkFragment fragment;

    PdfBookmarkRenameListener(PdfBookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void renameBookmark(int itemId, String newName) {
        this.fragment.bookmarkAdapter.renameBookmark(itemId, newName);
        this.fragment.bookmarkAdapter.notifyDataSetChanged();
    }
}
