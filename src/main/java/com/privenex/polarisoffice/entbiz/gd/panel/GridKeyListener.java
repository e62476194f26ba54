/*
 * Lets Tab move the chart grid's selection forward and Shift+Tab move it backward, one item at a
 * time, stopping at the first and the last item. Tab key-downs are consumed; every other key and
 * action returns false, so normal handling continues.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.KeyEvent;
import android.view.View;

final class GridKeyListener implements View.OnKeyListener
{
	GridKeyListener( ChartTypeGridPanel panel )
	{
		this.panel = panel;
	}
	
	final ChartTypeGridPanel panel;

	@Override
	public final boolean onKey( View v, int keyCode, KeyEvent event )
	{
		boolean retVal = false;
		boolean shift = ( event.getMetaState() & KeyEvent.META_SHIFT_ON ) != 0;
		
		if( event.getAction() == KeyEvent.ACTION_DOWN )
		{
			switch( keyCode )
			{
				case KeyEvent.KEYCODE_TAB:
				{
					retVal = true;
					// When nothing is selected the position is -1, so Tab moves the selection to
					// item 0.
					int index = panel.gridView.getSelectedItemPosition();
					int maxItem = panel.gridView.getCount();
					
					if( shift )
					{
						if( index != 0 )
							index--;
					}
					else
					{
						if( (index + 1) != maxItem )
							index++;
					}
					panel.gridView.setSelection( index );
				}
				break;
			}
		}
		return retVal;
	}
}
