/*
 * Key handler for a row's right area. On key down, Tab or right arrow moves focus right, and
 * Enter, Space or F5 pass the view to the host's updateFavorite.
 */
package com.privenex.filemanager.formtype;

import android.view.KeyEvent;
import android.view.View;

final class RightKeyListener implements View.OnKeyListener {
	final FmFileTypeListAdapter adapter;
	
	RightKeyListener(FmFileTypeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		int action = event.getAction();
		// Only key-down events are handled; any other action returns false, leaving the event
		// unconsumed.
		if (action != 0) {
			return false;
		}
		
		switch (keyCode) {
		case 61: // Keys.TAB
		case 22: // Keys.DPAD_RIGHT:
			FmFileTypeListAdapter.moveFocusRight(adapter, view);
			return true;
		case 66: // Keys.ENTER:
		case 62: // Keys.SPACE:
			adapter.listHost.updateFavorite(view);
			return true;
		case 135: // Keys.F5:
			adapter.listHost.updateFavorite(view);
			return true;
		}
		return false;
	}

}
