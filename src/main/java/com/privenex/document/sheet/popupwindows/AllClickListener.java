/*
 * Sends the single entry "All" with flag 1 to SheetApi's runFilterCommand, using the controller's
 * handle and index, each time the button is clicked.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.engine.api.sheet.SheetApi;

final class AllClickListener implements View.OnClickListener
{
	final SortFilterPopup controller;

	AllClickListener (SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onClick( View view )
	{
		String[] filter = new String[] { "All" };
		SheetApi.getInstance().runFilterCommand( controller.handle, controller.index, 1, filter );
	}
}
