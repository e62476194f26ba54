/*
 * Handles a row click in the owner's file menu for the full menu set. The row text is matched,
 * ignoring case, against rows 1 to 7 of fullMenuItems, and the first match sends the owner an
 * action event or closes the document. Rows marked false in the parallel state list are ignored,
 * and the overflow popup is dismissed before any action runs.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.office.EditMode;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.ArrayList;

final class ToolMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ActionBarPanel owner;
	private final ArrayList menuStateList;

	ToolMenuItemClickListener(ActionBarPanel owner, ArrayList menuStateList) {
		this.owner = owner;
		this.menuStateList = menuStateList;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// The row text is fetched by position from fileMenuList, so menuStateList must hold one
		// Boolean per row in the same order.
		String selection = this.owner.fileMenuList.getItemAtPosition(position).toString();
		boolean isEnabled = (Boolean)menuStateList.get(position);

		if (isEnabled) {
			if(this.owner.overflowPopup != null) {
				this.owner.overflowPopup.dismiss();
			}

			// The first row also matches the save-menu label, but that second test is
			// case-sensitive. Either match sends action 1.
			if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[1][1])) ||
				selection.equals(this.owner.activity.getResources().getString(StringIds.saveMenuLabel))){
				this.owner.notifyActionEvent(1);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[2][1]))) {
				// Rows 2 to 6 map in turn to action events 3, 2, 326, 81 and 87. The resource
				// strings are compared in row order, and the first equal one wins.
				this.owner.notifyActionEvent(3);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[3][1]))) {
				this.owner.notifyActionEvent(2);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[4][1]))) {
				this.owner.notifyActionEvent(326);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[5][1]))) {
				this.owner.notifyActionEvent(81);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[6][1]))) {
				this.owner.notifyActionEvent(87);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.fullMenuItems[7][1]))) {
				// Before closing, a multi-select tool mode is turned off in the image effect
				// manager and the fragment is put back into normal mode.
				if(this.owner.fragment.getToolMode() == EditMode.MULTI_SELECT) {
					ImageEffectManager.getInstance().setMultiSelect(false);
					this.owner.fragment.setToolMode(EditMode.NORMAL);
				}

				this.owner.fragment.closeDocument();
			}
		}
	}
}
