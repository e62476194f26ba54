package com.privenex.filemanager;

import android.view.View;

/**
 * Toggles if an item is checked when clicked within the listview.
 */
final class ItemCheckClickListener implements View.OnClickListener {
    final FavoriteStoreAdapter adapter;
    private final int position;

    /**
     * Creates a new instance of the ItemCheckClickListener.
     *
     * @param adapter The FavoriteStoreAdapter used on the ListView.
     * @param position The position of the checked item within the adapter.
     */
    ItemCheckClickListener(FavoriteStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built; a click flips that row's checked state
        // in the host list.
        adapter.fragment.getListView().setItemChecked(position, !adapter.fragment.getListView().isItemChecked(position));
    }
}
