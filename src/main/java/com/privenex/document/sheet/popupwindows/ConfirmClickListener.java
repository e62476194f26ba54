/*
 * Sends the chosen item string to the sheet engine's showDataValidationDropDown, then closes the
 * popup.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.engine.api.sheet.SheetApi;

final class ConfirmClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
	    // selectedIndex stays -1 when nothing was chosen, and then the popup only closes.
	    if (owner.selectedIndex >= 0)
	        SheetApi.getInstance().showDataValidationDropDown(owner.items[owner.selectedIndex]);
	    owner.popupWindow.dismiss();
	}

	final SingleChoicePopupWindow owner;

	ConfirmClickListener(SingleChoicePopupWindow singlechoicepopupwindow)
	{
	    super();
	    owner = singlechoicepopupwindow;
	}
}
