/*
 * Toggles a favorite row's checked state in the fragment's list view on a long press.
 */
package com.privenex.filemanager;

import android.view.View;
import android.widget.ListView;

final class FavoriteItemLongClickListener implements View.OnLongClickListener
{
    final FavoriteStoreAdapter adapter;
    private final int position;

    FavoriteItemLongClickListener(FavoriteStoreAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        ListView listView = adapter.fragment.getListView();
        boolean itemChecked = !adapter.fragment.getListView().isItemChecked(position);
        listView.setItemChecked(position, itemChecked);
        // Returns false, so the long click is reported as not consumed and the framework may go on
        // to its default long-press handling.
        return false;
    }
}
