/*
 * Runs after setSelection has had a layout pass, focuses the item area of the row after position,
 * and always clears busy.
 */
package com.privenex.filemanager.search;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class NextFocusTask
implements Runnable
{
 	private final int position;
	final SearchResultView owner;
	
	NextFocusTask(SearchResultView owner, int pos) {
		this.owner = owner;
		position = pos;
	}
	
	public final void run() {
		int first_pos = owner.listView.getFirstVisiblePosition();
		// Children count from the first visible row, so position 11 with first visible 10 gives
		// child 2.
		View v = owner.listView.getChildAt(position+1 - first_pos);
		if (v != null)
		{
			View foucsView = v.findViewById(ViewIds.itemLayout);
			foucsView.requestFocus();
		}
		owner.busy = false;
	}
}
