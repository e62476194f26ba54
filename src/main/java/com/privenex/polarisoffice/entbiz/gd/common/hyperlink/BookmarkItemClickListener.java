/*
 * On a list click, stores the position in both the fragment and the adapter, then posts a
 * BookmarkRefreshRunnable to the clicked view so the refresh runs after the current click handling
 * finishes.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.view.View;
import android.widget.AdapterView;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
	
	private final BookmarkSelectListAdapter adapter;
	final CommonBookmarkSelectListFragment fragment;
	
	BookmarkItemClickListener( CommonBookmarkSelectListFragment fragment, BookmarkSelectListAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}
	
	public final void onItemClick(AdapterView adapterView, View v, int position, long arg3) {

		fragment.selectedPosition = position;
		adapter.setSelectedPosition(position);
		
		v.post(new BookmarkRefreshRunnable(this, adapter));
	}
}
