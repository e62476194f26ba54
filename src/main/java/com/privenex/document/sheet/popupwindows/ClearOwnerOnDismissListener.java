/*
 * Sets the sort menu's popupWindow reference to null once that popup is dismissed, so no dismissed
 * window is kept.
 */
package com.privenex.document.sheet.popupwindows;

final class ClearOwnerOnDismissListener implements android.widget.PopupWindow.OnDismissListener {

	@Override
	public final void onDismiss() {
	    owner.popupWindow = null;
	}

	final SortMenuPopup owner;

	ClearOwnerOnDismissListener(SortMenuPopup sortmunupopup) {
		super();
		owner = sortmunupopup;
	}
}
