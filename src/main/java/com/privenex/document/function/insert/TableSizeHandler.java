/*
 * Updates the table grid when a wheel reports a change: message 1 reads the column wheel and
 * message 2 the row wheel. Either one redraws the grid at the new size, and other message codes
 * are ignored.
 */
package com.privenex.document.function.insert;

import android.os.Handler;
import android.os.Message;

final class TableSizeHandler extends Handler {
	
	final InsertTableActivity activity;
	
	TableSizeHandler(InsertTableActivity activity) {
		
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		if( msg.what == 1 ) {
			
			activity.col = activity.colWheel.getIntValue();
			activity.drawView.setGridSize(activity.row, activity.col, true);
			
		}else if( msg.what == 2 ) {
			
			activity.row = activity.rowWheel.getPosition();
			activity.drawView.setGridSize(activity.row, activity.col, true);
		}
	}

}
