/*
 * Key handler for a row's left area. On key down, left arrow moves focus left, and Enter or Space
 * toggles the checked state of the row at its position.
 */
package com.privenex.filemanager.formtype;

import android.view.KeyEvent;
import android.view.View;

final class LeftKeyListener implements View.OnKeyListener {
	final FmFileTypeListAdapter adapter;
	private final int position;
	
	LeftKeyListener(FmFileTypeListAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		int action = event.getAction();
		// Action 0 is KeyEvent.ACTION_DOWN; key-up and other actions return false so other
		// handlers receive them.
		if (action != 0) {
			return false;
		}
		
		switch (keyCode) {
		case 21: // Keys.DPAD_LEFT
			FmFileTypeListAdapter.moveFocusLeft(adapter, view);
			return true;
		case 66: // Keys.ENTER:
		case 62: // Keys.SPACE:
			adapter.listHost.toggleItemChecked(position);
			return true;
		}
		return false;
	}
}
