/*
 * Sends the single entry "Descending" with flag 1 to SheetApi's runFilterCommand, using the
 * controller's handle and index, when the button is clicked.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.engine.api.sheet.SheetApi;

final class DescendingClickListener implements View.OnClickListener
{
	final SortFilterPopup controller;

	DescendingClickListener (SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onClick( View view )
	{
		String[] filter = new String[] { "Descending" };
		SheetApi.getInstance().runFilterCommand( controller.handle, controller.index, 1, filter );
	}
}
