/*
 * Handles a row click in the owner's file menu for the reduced menu set. The row text is compared,
 * ignoring case, with the string resources in rows 1 to 5 of reducedMenuItems, and the first match
 * picks an action event or closes the document. Rows whose entry in the parallel state list is
 * false do nothing.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final ActionBarPanel owner;
	private final ArrayList menuStateList;

	MenuItemClickListener(ActionBarPanel owner, ArrayList menuStateList) {
		this.owner = owner;
		this.menuStateList = menuStateList;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		String selection = this.owner.fileMenuList.getItemAtPosition(position).toString();
		// menuStateList needs one Boolean per list position, in the same order as fileMenuList's
		// rows.
		boolean isEnabled = (Boolean)menuStateList.get(position);

		if (isEnabled) {
			// The popup is dismissed before the action runs, so every enabled choice closes the
			// menu first.
			if (this.owner.overflowPopup != null) {
				this.owner.overflowPopup.dismiss();
			}

			if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.reducedMenuItems[1][1]))) {
				// The first row sends action 3 only for document type 7; for any other type the
				// click just closes the popup.
				if (this.owner.documentType == 7)
					this.owner.notifyActionEvent(3);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.reducedMenuItems[2][1]))) {
				this.owner.notifyActionEvent(326);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.reducedMenuItems[3][1]))) {
				this.owner.notifyActionEvent(81);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.reducedMenuItems[4][1]))) {
				this.owner.notifyActionEvent(87);
			}
			else if (selection.equalsIgnoreCase(this.owner.activity.getResources().getString(this.owner.reducedMenuItems[5][1]))){
				this.owner.fragment.closeDocument();
			}
		}
	}
}
