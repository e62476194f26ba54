/*
 * Drains a TaskQueue's pending list and gives the items to a new SpellCheckManager, whose inputs
 * depend on message 0 or 1.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class TaskHandler extends Handler {
	final TaskQueue owner;
	
	TaskHandler(TaskQueue queue) {
		this.owner = queue;
	}
	
	@Override
	public final void handleMessage(Message requestType) {
		
		// Snapshots, then removes, so items added meanwhile wait for the next message; this
		// happens for every message type.
		ArrayList requestList = (ArrayList) this.owner.pending.clone();
		this.owner.pending.removeAll(requestList);
		
		switch (requestType.what) {
			case 0:
				this.owner.worker = new SpellCheckManager(this.owner.activity);
				this.owner.worker.requestSuggestions(requestList, 0);
				return;
			case 1:
				this.owner.worker = new SpellCheckManager(this.owner.activity, this.owner.docView, this.owner.pageRect);
				this.owner.worker.requestSuggestions(requestList, 1);
				return;
            default:
                break;
		}
	}
}
