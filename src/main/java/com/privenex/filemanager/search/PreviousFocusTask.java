/*
 * Posted by focusPrevious after setSelection so it runs once the list has laid out. It focuses the
 * row above position, and prefers that row's location area when it is visible on screen; otherwise
 * it uses the item area. busy is cleared on every path, including when that row has no child view.
 */
package com.privenex.filemanager.search;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.ViewFocusUtils;

final class PreviousFocusTask
implements Runnable
{
	private final int position;
	final SearchResultView owner;
	
	PreviousFocusTask(SearchResultView owner, int pos) {
		this.owner = owner;
		position = pos;
	}
	
	public final void run() {
		int first_pos = owner.listView.getFirstVisiblePosition();
		// Children count from the first visible row, so position 5 with first visible 3 gives
		// child 1.
		View v = owner.listView.getChildAt(position - 1 - first_pos);
		if (v == null)
		{
			owner.busy = false;
			return;
		}
		View foucsView = v.findViewById(ViewIds.locationLayout);
		
		if (foucsView != null && foucsView.getVisibility() == View.VISIBLE && ViewFocusUtils.isVisibleOnScreen(foucsView))
		{
			foucsView.requestFocus();
			foucsView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
		}
		else // fall back to the row itself
		{
			foucsView = v.findViewById(ViewIds.itemLayout);
			foucsView.requestFocus();
			foucsView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
		}
		
		owner.busy = false;
	}
}
