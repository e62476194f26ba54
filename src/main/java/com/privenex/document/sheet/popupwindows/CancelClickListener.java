/*
 * Closes the sort and filter popup without sending a command. The dismiss listener then clears the
 * controller's reference.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final SortFilterPopup controller;

	CancelClickListener (SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onClick( View view )
	{
		controller.popup.dismiss();
	}
}
