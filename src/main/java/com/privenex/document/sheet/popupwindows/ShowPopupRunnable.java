/*
 * Run later through a Handler to show the popup as a drop-down below its anchor, with zero
 * offsets.
 */
package com.privenex.document.sheet.popupwindows;

final class ShowPopupRunnable implements Runnable
{
	final SheetFunctionButtonListPopupWindow popup;
	
	ShowPopupRunnable ( SheetFunctionButtonListPopupWindow popup )
	{
		this.popup = popup;
	}
	
	@Override
	public final void run()
	{
		popup.showAsDropDown( popup.anchor, 0, 0 );		
	}
}
