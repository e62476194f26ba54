/*
 * Flips the list row at position in the adapter's fragment list view between checked and
 * unchecked, by setting the opposite of its current state.
 */
package com.privenex.filemanager;

import android.view.View;

final class MediaItemCheckClickListener implements View.OnClickListener {
	final MediaStoreAdapter adapter;
	private final int position;
	
	MediaItemCheckClickListener(MediaStoreAdapter adapter, int position) {
	    super();
	    this.adapter = adapter;
	    this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.fragment.getListView().setItemChecked(position, !adapter.fragment.getListView().isItemChecked(position));
	}
}
