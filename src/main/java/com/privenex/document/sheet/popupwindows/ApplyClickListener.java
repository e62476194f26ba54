/*
 * Applies the checked filter values. It takes the popup's current selection, turns the localized
 * blanks label back into an empty string, and passes the array to SheetApi.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.ArrayList;
import java.util.Arrays;

final class ApplyClickListener implements View.OnClickListener
{
	final SortFilterPopup	controller;

	ApplyClickListener ( SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onClick( View view )
	{
		String[] filter = controller.getSelectedItems();
		ArrayList<String> arrayFilter = new ArrayList<String>( Arrays.asList( filter ) );

		// This label is the one show() appended in place of the caller's empty label, so mapping
		// it back gives the engine the value it first supplied. Only the first match is replaced.
		int nIndex = arrayFilter.indexOf( controller.activity.getText( StringIds.filter_blanks ).toString() );

		if ( nIndex != -1 )
		{
			arrayFilter.set( nIndex, "" );
		}

		filter = arrayFilter.toArray( new String[arrayFilter.size()] );

		// The flag is 1 only when the selection collapsed to "All" and the caller's first checked
		// entry is set. Otherwise it is 0.
		boolean chkAll = filter[0].equals( "All" ) && controller.checked[0] == true;
		SheetApi.getInstance().runFilterCommand( controller.handle, controller.index, chkAll ? 1 : 0, filter );
	}
}
