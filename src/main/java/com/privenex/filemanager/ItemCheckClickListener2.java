package com.privenex.filemanager;

import android.view.View;

/**
 * Toggles its row's checked state in the host list view; the position is fixed when the listener
 * is created.
 */
final class ItemCheckClickListener2 implements View.OnClickListener {
	final MediaStoreAdapter adapter;
	private final int position;
	
	ItemCheckClickListener2(MediaStoreAdapter adapter, int position) {
	    super();
	    this.adapter = adapter;
	    this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.fragment.getListView().setItemChecked(position, !adapter.fragment.getListView().isItemChecked(position));
	}
}
