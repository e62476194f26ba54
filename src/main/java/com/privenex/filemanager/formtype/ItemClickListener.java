/*
 * Click handler that first clears every checked choice in the list. It then reports the click at
 * its fixed position to the host's onItemClick, with -1 as the row id.
 */
package com.privenex.filemanager.formtype;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final FmFileTypeListAdapter adapter;
	private final int position;
	
	ItemClickListener(FmFileTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final void onClick(View v) {
		adapter.listHost.getListView().clearChoices();
		adapter.listHost.onItemClick(adapter.listHost.getListView(), v, position, -1);
	}
}
