/*
 * A long-press listener that sends the list control its configured command with the pressed
 * position. It returns true, so the press is consumed and no item click follows.
 */
package com.privenex.uxcontrol.uiunit;

import android.view.View;
import android.widget.AdapterView;

final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final UiUnit_ListControl control;
	private final UiCommand command;
	
	ListItemLongClickListener( UiUnit_ListControl listControl, UiCommand value )
	{
		control = listControl;
		command = value;
	}
	
	@Override
	public final boolean onItemLongClick( AdapterView<?> parent, View view, int position, long id )
	{
		control.onCommand( control, command, position );			
		
		return true;
	}
}
