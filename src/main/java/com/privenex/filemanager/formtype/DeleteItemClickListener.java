/*
 * Click handler that saves one favorite entry through the file database manager, then refreshes
 * the adapter so the list redraws after the entry is stored.
 */
package com.privenex.filemanager.formtype;

import android.view.View;

import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.loader.FileDbManager;

final class DeleteItemClickListener implements View.OnClickListener {
	final FmFileTypeListAdapter adapter;
	private final FavoriteEntry item;
	private final String label;
	private final FileItemViewHolder holder;
	
	/**
	 * The entry, tab label and row holder are fixed at construction, so each row needs its own
	 * listener instance.
	 */
	DeleteItemClickListener(FmFileTypeListAdapter adapter, FavoriteEntry entry, String tabLabel, FileItemViewHolder viewHolder) {
		this.adapter = adapter;
		item = entry;
		label = tabLabel;
		holder = viewHolder;
	}

	@Override
	public final void onClick(View v) {
		FileDbManager.getInstance();
		FileDbManager.saveEntry(item);
		adapter.notifyDataSetChanged();
		
		if (adapter.listHost.getTabs() != null) {
			adapter.listHost.getTabs();
			String tabLabel = label;
			holder.getBadge().isActivated();
		}
	}
}
