/*
 * Forwards every message, on the handler's looper thread, to the owning InsertMediaBase's
 * onMessage.
 */
package com.privenex.document.function.insert;

import android.os.Handler;
import android.os.Message;

final class MediaMessageHandler extends Handler {

	final InsertMediaBase op;
	
	MediaMessageHandler(InsertMediaBase op) {
		this.op = op;
	}
	
	@Override
	public void handleMessage(Message msg) {
		op.onMessage(msg);
	}
}
