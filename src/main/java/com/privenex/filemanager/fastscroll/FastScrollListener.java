/*
 * Keeps the fast-scroll thumb in step with the list as it scrolls. It writes the position and
 * thumbOffset fields that it shares with the thumb's touch listener, and it leaves short lists
 * with the native scrollbar.
 */
package com.privenex.filemanager.fastscroll;

import android.widget.AbsListView;
import android.widget.FrameLayout;

final class FastScrollListener implements AbsListView.OnScrollListener {
    final FastScroller owner;

    FastScrollListener(final FastScroller owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // The custom thumb is used only when the list has at least minItemCount items and more
        // than fit on screen; the last test also keeps the division below from being by zero.
        if (visibleItemCount > 0 && this.owner.minItemCount > 0 && totalItemCount >= this.owner.minItemCount && totalItemCount > visibleItemCount) {
            view.setVerticalScrollBarEnabled(false);
            // Nothing is moved unless the first visible item changed since the last update.
            if (this.owner.position != firstVisibleItem) {
                this.owner.position = firstVisibleItem;
                this.owner.thumbButton.setVisibility(8);
                // The first item's share of the scrollable item range is scaled onto the free
                // track height. For example, a 1000 px list, a 100 px thumb and 100 items with 10
                // visible and first item 45 give 900 * 45 / 90 = 450.
                this.owner.thumbOffset = (this.owner.fileList.getListView().getHeight() - this.owner.thumbButton.getHeight()) * this.owner.position / (totalItemCount - visibleItemCount);
                ((FrameLayout.LayoutParams) this.owner.thumbButton.getLayoutParams()).setMargins(0, this.owner.thumbOffset, 0, 0);
                this.owner.thumbButton.setVisibility(0);
                this.owner.restartHideTimer();
            }
        }
        else {
            view.setVerticalScrollBarEnabled(true);
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Any non-idle state, such as the start of a touch scroll or a fling, places the thumb at
        // once, even before onScroll reports a changed first item.
        if (scrollState != 0) {
            final int firstVisiblePosition = view.getFirstVisiblePosition();
            final int visibleCount = view.getLastVisiblePosition() - view.getFirstVisiblePosition() + 1;
            final int count = view.getCount();
            if (visibleCount <= 0 || this.owner.minItemCount <= 0 || count < this.owner.minItemCount || count <= visibleCount) {
                view.setVerticalScrollBarEnabled(true);
                return;
            }
            view.setVerticalScrollBarEnabled(false);
            this.owner.position = firstVisiblePosition;
            this.owner.thumbButton.setVisibility(8);
            this.owner.thumbOffset = (this.owner.fileList.getListView().getHeight() - this.owner.thumbButton.getHeight()) * this.owner.position / (count - visibleCount);
            ((FrameLayout.LayoutParams) this.owner.thumbButton.getLayoutParams()).setMargins(0, this.owner.thumbOffset, 0, 0);
            this.owner.thumbButton.setVisibility(0);
            this.owner.restartHideTimer();
        }
    }
}
