/*
 * Moves focus to the focus view of the row above a given position and plays a click sound. The
 * adapter's focus state is reset either way.
 */
package com.privenex.filemanager.formtype;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.ViewFocusUtils;

final class FocusPreviousRunnable implements Runnable {
	final FmFileTypeListAdapter adapter;
	private final int position;
	
	FocusPreviousRunnable(FmFileTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final void run() {
		int first = adapter.listHost.getListView().getFirstVisiblePosition();
		// Position 7 with first visible 5 gives child 1. For a row above the first visible one the
		// index goes negative, and getChildAt returns null.
		View child = adapter.listHost.getListView().getChildAt(position - 1 - first);
		View focus = child != null ? child.findViewById(ViewIds.focusView) : null;
		// Focus moves only to a focus view that is both VISIBLE and actually on screen; sound
		// effect 0 is the standard click.
		if (focus != null && focus.getVisibility() == View.VISIBLE && ViewFocusUtils.isVisibleOnScreen(focus)) {
			focus.requestFocus();
			focus.playSoundEffect(0);
		}
		FmFileTypeListAdapter.resetFocusState(adapter);
	}
}
