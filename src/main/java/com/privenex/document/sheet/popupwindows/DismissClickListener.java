/*
 * Closes the single-choice popup without sending any choice; PopupDismissListener then clears the
 * owner's popupWindow reference.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
	    owner.popupWindow.dismiss();
	}

	final SingleChoicePopupWindow owner;

	DismissClickListener(SingleChoicePopupWindow singlechoicepopupwindow)
	{
	    super();
	    owner = singlechoicepopupwindow;
	}
}
