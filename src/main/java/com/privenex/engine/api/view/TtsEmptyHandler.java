/*
 * Discards every message; TtsPlayer gives it to its headset receiver as that receiver's handler.
 */
package com.privenex.engine.api.view;

import android.os.Handler;
import android.os.Message;

final class TtsEmptyHandler extends Handler{
	
	final TtsPlayer owner;

	TtsEmptyHandler(TtsPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		// do nothing
	}
}
