/*
 * A long-press listener that sends the grid control its configured command with the pressed
 * position. It returns true, consuming the press so no item click follows.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;
import android.widget.AdapterView;

final class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final UiUnit_GridControl control;
	private final UiCommand command;

	GridItemLongClickListener(UiUnit_GridControl gridControl, UiCommand value) {
		control = gridControl;
		command = value;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		control.onCommand(control, command, position);

		return true;
	}
}
