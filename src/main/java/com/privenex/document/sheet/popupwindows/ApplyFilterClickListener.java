/*
 * On click, passes the popup's column index and its current per-row selection flags to the
 * engine's pivot item filter command, then dismisses the popup window.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.office.evengine.EvInterface;

final class ApplyFilterClickListener implements
	View.OnClickListener 
{
	final SheetFilterPopup filterPopup;
	
	ApplyFilterClickListener(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	public void onClick(View view) {
		EvInterface.getInterface().ISheetPivotItemFilterCommand(this.filterPopup.columnIndex, 
				this.filterPopup.itemSelected);
		this.filterPopup.popup.dismiss();
	}
}
