/*
 * Click handler that flips the checked state of the row at its fixed position in the host's list
 * view.
 */
package com.privenex.filemanager.formtype;

import android.view.View;

final class ItemCheckClickListener implements View.OnClickListener {
	final FmFileTypeListAdapter adapter;
	private final int position;
	
	ItemCheckClickListener(FmFileTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final void onClick(View v) {
		adapter.listHost.getListView().setItemChecked(position, !adapter.listHost.getListView().isItemChecked(position));
	}
}
