package com.privenex.document.sheet.SheetCFRuleList;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the Looper of the thread that built it. MSG_DRAG_START calls prepareDrag and MSG_DRAG_END
 * calls startDrag.
 */
final class DragScrollHandler extends Handler
{
	final SheetRuleManageDragNDropListView listView;
	
	DragScrollHandler( SheetRuleManageDragNDropListView lv )
	{
		super();
		listView = lv;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if ( msg.what == SheetRuleManageDragNDropListView.MSG_DRAG_START)
		{
			SheetRuleManageDragNDropListView.prepareDrag(listView);
		}
		else if ( msg.what == SheetRuleManageDragNDropListView.MSG_DRAG_END)
		{
			listView.startDrag();
		}
	}
};
