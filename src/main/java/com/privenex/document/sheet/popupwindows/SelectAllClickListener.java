/*
 * Click listener that the filter popup attaches to its all button; it keeps the popup that created
 * it.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class SelectAllClickListener implements
	View.OnClickListener 
{
	final SheetFilterPopup filterPopup;
	
	SelectAllClickListener(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	public void onClick(View view) {
		String[] values = new String[1];
		values[0] = "All";
	}
}
