/*
 * Handles a tap on a favorite row by clearing every checked item in the list, then passing the
 * click to the fragment as a list item click.
 */
package com.privenex.filemanager;

import android.view.View;
import android.widget.ListView;

final class FavoriteItemClickListener implements View.OnClickListener
{
    final FavoriteStoreAdapter adapter;
    private final int position;

    FavoriteItemClickListener(FavoriteStoreAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        ListView listView = adapter.fragment.getListView();
        int i = 0;
        do
        {
            if (i >= listView.getCount())
            {
                break;
            }
            listView.setItemChecked(i, false);
            i++;
        }
        while (true);
        // Reports the stored adapter position and an id of -1.
        adapter.fragment.onListItemClick(adapter.fragment.getListView(), view, position, -1L);
    }
}
