/*
 * Sends the single entry "Ascending" with flag 1 to SheetApi's runFilterCommand, using the
 * controller's handle and index, when the button is clicked.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.engine.api.sheet.SheetApi;

final class AscendingClickListener implements View.OnClickListener
{
	final SortFilterPopup controller;

	AscendingClickListener (SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onClick( View view )
	{
		String[] filter = new String[] { "Ascending" };
		SheetApi.getInstance().runFilterCommand( controller.handle, controller.index, 1, filter );
	}
}
