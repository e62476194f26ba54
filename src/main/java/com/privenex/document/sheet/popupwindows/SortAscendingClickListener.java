package com.privenex.document.sheet.popupwindows;

import android.view.View;

/**
 * Created by show() for the ascending button; holds the popup it serves.
 */
final class SortAscendingClickListener implements
	View.OnClickListener 
{
	final SheetFilterPopup filterPopup;
	
	SortAscendingClickListener(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	public void onClick(View view) {
		String[] values = new String[1];
		values[0] = "Ascending";
	}
}
