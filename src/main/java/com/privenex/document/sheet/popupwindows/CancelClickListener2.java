package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class CancelClickListener2 implements
	View.OnClickListener 
{
	final SheetFilterPopup filterPopup;
	
	CancelClickListener2(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	/**
	 * Dismissing runs the popup's dismiss listener, which clears the reference.
	 */
	public void onClick(View view) {
		this.filterPopup.popup.dismiss();
	}
}
