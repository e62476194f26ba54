/*
 * Long-press handler that flips the row's checked state. It returns false, so the long click is
 * not consumed and other long-click handling still runs.
 */
package com.privenex.filemanager.formtype;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
	final FmFileTypeListAdapter adapter;
	private final int position;
	
	ItemLongClickListener(FmFileTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final boolean onLongClick(View v) {
		adapter.listHost.getListView().setItemChecked(position, !adapter.listHost.getListView().isItemChecked(position));
		return false;
	}
}
