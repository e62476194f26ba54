/*
 * Click handler for a row's action control: it saves the row's favorite entry through
 * FileDbManager, then calls notifyDataSetChanged on the adapter so the rows redraw.
 */
package com.privenex.filemanager;

import android.view.View;

import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.loader.FileDbManager;

final class ItemActionClickListener implements View.OnClickListener {
	final MediaStoreAdapter adapter;
	private final FavoriteEntry entry;
	private final String path;
	private final ListItemViewHolder holder;
	
	ItemActionClickListener(MediaStoreAdapter adapter, FavoriteEntry entry, String path, ListItemViewHolder holder) {
	    super();
	    this.adapter = adapter;
	    this.entry = entry;
	    this.path = path;
	    this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		FileDbManager.getInstance().saveEntry(entry);
		adapter.notifyDataSetChanged();
		if (adapter.fragment.getOwnerPanel() != null) {
			adapter.fragment.getOwnerPanel();
			holder.getFavoriteIcon().isActivated();
		}
	}
}
