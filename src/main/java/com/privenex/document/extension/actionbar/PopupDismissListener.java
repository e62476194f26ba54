/*
 * When the popup is dismissed, clears the selected state of the left, menu and sort buttons and
 * drops the panel's reference to the context popup.
 */
package com.privenex.document.extension.actionbar;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener{	
	final ActionBarPanel owner;
	
	PopupDismissListener(ActionBarPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		this.owner.leftButton.setSelected(false);
		this.owner.menuButton.setSelected(false);
		this.owner.sortButton.setSelected(false);

		// Clearing the reference lets the panel tell that no context popup is open.
		this.owner.contextPopup = null;
	}
}
