/*
 * Moves focus to the check area of the row below a given position, then resets the adapter's focus
 * state.
 */
package com.privenex.filemanager.formtype;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FocusNextRunnable implements Runnable {
	final FmFileTypeListAdapter adapter;
	private final int position;
	
	FocusNextRunnable(FmFileTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final void run() {
		int first = adapter.listHost.getListView().getFirstVisiblePosition();
		// Child indexes count from the first visible row. Position 7 with first visible 5 gives
		// child 3, and a row off screen yields null, so focus stays put.
		View child = adapter.listHost.getListView().getChildAt(position + 1 - first);
		if (child != null) {
			child.findViewById(ViewIds.checkArea).requestFocus();
		}
		FmFileTypeListAdapter.resetFocusState(adapter);
	}
}
