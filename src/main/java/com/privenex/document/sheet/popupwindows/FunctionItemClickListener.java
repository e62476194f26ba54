/*
 * Handles a tap on a function list row. It closes the popup, marks the fragment's function button
 * as selected, then reports the zero-based row position with listview set to true.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;
import android.widget.AdapterView;

final class FunctionItemClickListener implements AdapterView.OnItemClickListener
{
	final SheetFunctionButtonListPopupWindow	popup;
	
	FunctionItemClickListener (SheetFunctionButtonListPopupWindow popup )
	{
		this.popup = popup;
	}
	
	@Override
	public final void onItemClick( AdapterView adapterView, View view, int position, long id )
	{
		popup.dismiss();
		popup.fragment.getFunctionButton().setSelected( true );
		if ( popup.listener != null )
			popup.listener.onFunctionSelected( position, true );
	}
}
