/*
 * Moves the chart grid's selection with Tab: forward on Tab and backward on Shift+Tab. Only Tab
 * key-down events are consumed; other keys are left to the view.
 */
package com.privenex.document.function.insert;

import android.view.KeyEvent;
import android.view.View;

final class ChartListKeyListener implements View.OnKeyListener {

	final ChartListActivity activity;

	ChartListKeyListener( ChartListActivity chartActivity) {
		activity = chartActivity;
	}

	@Override
	public final boolean onKey( View view, int keyCode, KeyEvent event ) {

		boolean isKeyDown, isShiftPressed, isTab;

		// Meta bit 1 is META_SHIFT_ON, and action 0 is ACTION_DOWN.
		isShiftPressed = (event.getMetaState() & 1) != 0;
		isKeyDown = event.getAction() == 0;
		isTab = keyCode == KeyEvent.KEYCODE_TAB;
		if ( !isKeyDown || !isTab )
			return false;
		int position = activity.chartGrid.getSelectedItemPosition();
		int count = activity.chartGrid.getCount();
		// Clamped at both ends: with 12 items, Tab at position 11 stays at 11, and Shift+Tab at 0
		// stays at 0.
		if ( isShiftPressed ) {
			if ( position != 0 )
				position--;
		} else
		if ( position + 1 != count )
			position++;
		activity.chartGrid.setSelection(position);
		return true;
	}

}
