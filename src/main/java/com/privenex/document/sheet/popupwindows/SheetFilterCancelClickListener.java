/*
 * Closes the filter popup when its cancel button is clicked; the popup's dismiss listener then
 * clears its state.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class SheetFilterCancelClickListener implements
	View.OnClickListener 
{
	final SheetFilterPopup filterPopup;
	
	SheetFilterCancelClickListener(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	public void onClick(View view) {
		this.filterPopup.popup.dismiss();
	}
}
