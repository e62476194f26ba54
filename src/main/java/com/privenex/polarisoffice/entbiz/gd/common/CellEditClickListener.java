/*
 * Routes clicks from the cell edit popup's buttons by view id. Each of the four action buttons
 * maps to code 1 to 4 when the popup is collapsed, or 21 to 24 when expanded, and passes it to
 * performAction. The toggle button flips expanded and redraws the buttons instead.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class CellEditClickListener implements View.OnClickListener {
	final CellEditPopup popup;
	
	CellEditClickListener(CellEditPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		int viewId = view.getId();
		
		int action;
		if (viewId == ViewIds.rightButton)
		{
			// For example, when expanded this yields 21, which performAction turns into
			// editCell(2, 2); when collapsed it yields 1, which becomes editCell(1, 1).
			action = popup.expanded ? 21 : 1;
			this.popup.performAction(action);
		}
		else if (viewId == ViewIds.lastButton)
		{
			action = popup.expanded ? 22 : 2;
			this.popup.performAction(action);
		}
		else if (viewId == ViewIds.leftButton)
		{
			action = popup.expanded ? 23 : 3;
			this.popup.performAction(action);
		}
		else if (viewId == ViewIds.secondaryButton)
		{
			action = popup.expanded ? 24 : 4;
			this.popup.performAction(action);
		}
		else if (viewId == ViewIds.toggleButton)
		{
			this.popup.expanded = !this.popup.expanded ? true : false;
			this.popup.refreshButtons();
		}
	}
}
