/*
 * Handles key-down on a section header row. Pressing up on the row whose tag is position 0 moves
 * focus to the host's sort-by-name button and consumes the key; any other key is left to default
 * handling.
 */
package com.privenex.filemanager.formtype;

import android.view.KeyEvent;
import android.view.View;

final class SectionHeaderKeyListener implements View.OnKeyListener {
	final UiSectionHeaderAdapter adapter;

	SectionHeaderKeyListener(UiSectionHeaderAdapter uiSectionHeaderAdapter) {
		adapter = uiSectionHeaderAdapter;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int position = ((Integer) v.getTag()).intValue();
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
				adapter.host.getSortByNameButton().requestFocus();
				return true;
			}
		}
		return false;
	}

}
