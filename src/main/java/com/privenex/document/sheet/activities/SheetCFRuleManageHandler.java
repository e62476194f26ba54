package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;

final class SheetCFRuleManageHandler extends Handler {
	final SheetCFRuleManageActivity activity;

	SheetCFRuleManageHandler(SheetCFRuleManageActivity manageActivity) {
		activity = manageActivity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The message's what carries the list position to start dragging, not a message type.
		int position = msg.what;
		activity.ruleListView.beginDrag(position);
	}
}
