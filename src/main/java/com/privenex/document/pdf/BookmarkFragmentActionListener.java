/*
 * Routes bookmark list events to the owning PdfBookmarkFragment and its adapter. The remove and
 * move callbacks act only when the adapter is a PdfBookmarkDragNDropAdapter. Every handler that
 * changes adapter state ends with notifyDataSetChanged so the list redraws. Clicks and deletions
 * depend on the fragment's viewMode: in mode 2 a click selects the bookmark instead of following
 * it, and deletion toggles an item.
 */
package com.privenex.document.pdf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privenex.office.evengine.EvInterface;

final class BookmarkFragmentActionListener implements BookmarkActionListener {
    final PdfBookmarkFragment fragment;

    BookmarkFragmentActionListener(PdfBookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemRemoved(int position) {
        // Removal only marks the position for deletion in the adapter, and other adapter types
        // ignore it.
        if (this.fragment.bookmarkAdapter instanceof PdfBookmarkDragNDropAdapter) {
            this.fragment.bookmarkAdapter.setDeletePosition(position);
            this.fragment.bookmarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemMoved(int from, int to, boolean isChild) {
        if (this.fragment.bookmarkAdapter instanceof PdfBookmarkDragNDropAdapter) {
            this.fragment.bookmarkAdapter.moveBookmark(from, to, isChild);
            // The fragment's list is refreshed after the move and before the adapter is notified.
            this.fragment.refreshBookmarkList();
            this.fragment.bookmarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDragFinished(View itemView) {
        // A drag that ends without a view changes nothing.
        if (itemView != null) {
            this.fragment.bookmarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClicked(int position) {
        if (this.fragment.viewMode == 2) {
            PdfBookmarkFragment.selectBookmark(this.fragment, position);
            return;
        }
        PdfBookmarkItem bookmark = this.fragment.bookmarkAdapter.getBookmark(position);
        // A type 3 bookmark with a URL opens through an ACTION_VIEW intent, and a type 0 bookmark
        // jumps through the engine by item id. Any other type only closes the screen.
        if (bookmark.getBookmarkType() == 3 && bookmark.getUrl() != null) {
            String urlValue = bookmark.getUrl();
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setData(Uri.parse(urlValue));
            this.fragment.startActivity(viewIntent);
        } else if (bookmark.getBookmarkType() == 0) {
            EvInterface.getInterface().IGotoPDFBookmark(bookmark.getItemId());
        }
        // The activity finishes after every click outside mode 2, even for types that do nothing
        // else.
        this.fragment.getActivity().finish();
    }

    @Override
    public final void onItemToggled(int position) {
        PdfBookmarkItem bookmark = this.fragment.bookmarkAdapter.getBookmark(position);
        if (bookmark.isExpanded()) {
            PdfBookmarkFragment.collapseBookmark(this.fragment, bookmark);
        } else {
            PdfBookmarkFragment.expandBookmark(this.fragment, bookmark);
        }
        this.fragment.bookmarkAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemDeleted(int position) {
        if (this.fragment.viewMode == 2) {
            // Outside view mode 2 deletion is ignored. Inside it, the item's toggled state flips
            // and the fragment's action state is updated.
            this.fragment.bookmarkAdapter.toggleItem(position);
            this.fragment.bookmarkAdapter.notifyDataSetChanged();
            this.fragment.updateActionState();
        }
    }
}
