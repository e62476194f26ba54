/*
 * A GridView that, when its control is interactive, sends the clicked position as eUC_ItemSelect
 * and then eUC_DialogPositiveDismiss. Normal click handling still runs afterwards and may call an
 * item click listener.
 */
package com.privenex.uxcontrol.uiunit;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

final class GridClickView extends GridView {

	final UiUnit_GridControl control;
	
	GridClickView( UiUnit_GridControl gridControl, Context context ) {
		super( context );
		
		control = gridControl;
	}
	
	@Override
	public final boolean performItemClick( View view, int position, long id ) {
		if( control.interactive ) {
			control.onCommand( control, UiCommand.eUC_ItemSelect, position );
			control.onCommand( control, UiCommand.eUC_DialogPositiveDismiss );
		}
		return super.performItemClick(view, position, id);
	}
}
