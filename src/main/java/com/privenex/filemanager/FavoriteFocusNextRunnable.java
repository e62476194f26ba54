/*
 * Focuses the selection view of the row below a given position, then ends the adapter's focus
 * move.
 */
package com.privenex.filemanager;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FavoriteFocusNextRunnable implements Runnable
{
    final FavoriteStoreAdapter adapter;

    private final int position;

    FavoriteFocusNextRunnable(FavoriteStoreAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run()
    {
        int firstVisiblePosition = adapter.listView.getFirstVisiblePosition();
        // Child index of the next row: position 5 with first visible position 3 gives child 3. A
        // row that is not laid out yields null, so focus stays where it is.
        View view = adapter.listView.getChildAt(position + 1 - firstVisiblePosition);
        if (view != null)
        {
            View selectionView = view.findViewById(ViewIds.selectionView);
            selectionView.requestFocus();
        }
        FavoriteStoreAdapter.endFocusMove(adapter);
    }
}
