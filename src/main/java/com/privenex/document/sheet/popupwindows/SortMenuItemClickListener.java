/*
 * Maps the clicked view's id to its position in the popup's buttonIds, using 0 when no id matches,
 * then dismisses the menu window and reports that position to the callback.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class SortMenuItemClickListener implements
	View.OnClickListener 
{
	final SortMenuPopup popup;
	
	SortMenuItemClickListener(SortMenuPopup popup) {
		this.popup = popup;
	}
	
	public void onClick(View view) {
		int index;
		int id = view.getId();
		for(index = 0; index < this.popup.buttonIds.length; ++index) {
			if(this.popup.buttonIds[index] == id) {
				break;
			}
		}
		
		if(index >= this.popup.buttonIds.length) {
			index = 0;
		}
		
		this.popup.popupWindow.dismiss();
		this.popup.callback.onIndexSelected(index);
	}
}
