package com.privenex.document.sheet.functions.tabs;

import android.os.Handler;
import android.os.Message;

final class PopupMessageHandler extends Handler {
	final SheetTabDragger owner;
	PopupMessageHandler(SheetTabDragger owner){this.owner=owner;}
	@Override
	public final void handleMessage(Message msg) {
		// Messages without a TabHolder payload are ignored. The payload carries the tab view,
		// index and window position.
		TabHolder param = (TabHolder)msg.obj;
		if (param != null) {
			owner.showPopupMenu(param.view, param.index, param.downX, param.downY);
		}
	}
}
