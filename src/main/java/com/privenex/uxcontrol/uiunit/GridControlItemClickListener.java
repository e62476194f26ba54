/*
 * An item click listener that sends the grid control its configured command with the clicked
 * position, followed each time by the eUC_DialogPositiveDismiss command.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;
import android.widget.AdapterView;

final class GridControlItemClickListener implements AdapterView.OnItemClickListener {

	final UiUnit_GridControl control;
	private final UiCommand command;

	GridControlItemClickListener(UiUnit_GridControl gridControl, UiCommand value) {
		control = gridControl;
		command = value;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		control.onCommand(control, command, position);
		control.onCommand(control, UiCommand.eUC_DialogPositiveDismiss);
	}
}
