package com.privenex.engine.api.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Hears the headphones being plugged in or out while the player reads, and passes the plug
 * state ("state" extra: 0 out, 1 in) to its handler as the message code.
 */
final class HeadsetReceiver extends BroadcastReceiver {

	final TtsPlayer owner;
	private Handler handler = null;

	HeadsetReceiver(TtsPlayer owner) {
		this.owner = owner;
	}

	void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handler != null) {
			handler.sendEmptyMessage(intent.getIntExtra("state", 0));
		}
	}
}
