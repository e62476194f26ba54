/*
 * Maps a click on one of the five function buttons to an id from 1 to 5. It closes the popup, then
 * reports that id with listview set to false.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FunctionButtonClickListener implements View.OnClickListener
{
	final SheetFunctionButtonListPopupWindow	popup;
	
	FunctionButtonClickListener ( SheetFunctionButtonListPopupWindow popup )
	{
		this.popup = popup;
	}
	
	@Override
	public final void onClick( View view )
	{
		// Stays -1 for any other view id, and the listener is then not called.
		int functionId = -1;
		int viewId = view.getId();
		if ( viewId == ViewIds.function_button_1 )
			functionId = 1;
		else if ( viewId == ViewIds.function_button_2 )
			functionId = 2;
		else if ( viewId == ViewIds.function_button_3 )
			functionId = 3;
		else if ( viewId == ViewIds.function_button_4 )
			functionId = 4;
		else if ( viewId == ViewIds.function_button_5 )
			functionId = 5;
		
		popup.dismiss();
		if (popup.listener != null && functionId > 0)
			popup.listener.onFunctionSelected( functionId, false );
	}
}
