/*
 * Turns list item clicks into commands on UiUnit_ListControl, then sends
 * eUC_DialogPositiveDismiss.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	final UiUnit_ListControl control;
	private final UiCommand command;
	
	 ListItemClickListener( UiUnit_ListControl listControl, UiCommand value )
	{
		control = listControl;
		command = value;
	}
	
	@Override
	public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		// Without an items list, only the position is sent. With one, an active footer at the last
		// position sends eUC_FooterItemSelect, and other items send the command with their
		// resourceId.
		if( control.items == null ) 
			control.onCommand( control, command, position );
		else
		{
			// Returning here for a hidden item also skips the dismiss command.
			if( !control.items.get(position).visible )
				return;

			if(control.hasFooter && control.footerActive && position == control.items.size()-1)	{
				control.onCommand(control, UiCommand.eUC_FooterItemSelect);
			}else{
				control.onCommand( control, command, position, control.items.get(position).resourceId );
			}
		}

		control.onCommand( control, UiCommand.eUC_DialogPositiveDismiss );
	}

}
