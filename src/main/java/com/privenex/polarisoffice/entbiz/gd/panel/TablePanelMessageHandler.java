/*
 * Forwards message code 1 from TablePanel's list to TablePanel.applyOption, with arg1 as the
 * option index. Other codes are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

final class TablePanelMessageHandler extends Handler
{	
	TablePanelMessageHandler( TablePanel panel )
	{
		super();
		this.panel = panel;
	}
	
	final TablePanel panel;
	
	@Override
	public final void handleMessage( Message msg )
	{
		switch ( msg.what )
		{
			case 1:
				
				panel.applyOption( msg.arg1 );
				break;
		}
	}
}
