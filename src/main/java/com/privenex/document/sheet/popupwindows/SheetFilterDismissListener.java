/*
 * Runs when the filter popup window is dismissed.
 */
package com.privenex.document.sheet.popupwindows;

import android.widget.PopupWindow;

final class SheetFilterDismissListener implements
	PopupWindow.OnDismissListener 
{
	final SheetFilterPopup filterPopup;
	
	SheetFilterDismissListener(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	public void onDismiss() {
		// Clearing popup lets the next show build a fresh window and makes isShowing report false;
		// the fragment is then told that the popup closed.
		this.filterPopup.popup = null;
		this.filterPopup.editorFragment.onFilterPopupDismissed();
	}
}
