/*
 * Handles a tap on a page thumbnail by asking the document engine to move to that page, then
 * closes the thumbnail list screen.
 */
package com.privenex.porting;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.office.evengine.EvInterface;

final class ThumbnailClickListener implements AdapterView.OnItemClickListener {
	
	final ThumbnailListActivity activity;

	ThumbnailClickListener(ThumbnailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list position is zero-based, so it is turned into a one-based page number: position
		// 0 moves to page 1.
		EvInterface.getInterface().IMovePage(6, position + 1);
		activity.finish();
	}
}
