/*
 * Turns the worker's result message into a callback on the extractor's looper thread: what 1 gives
 * true, anything else false. Nothing happens without a callback.
 */
package com.privenex.filemanager;

import android.os.Handler;
import android.os.Message;

final class ZipResultHandler extends Handler {
	
	final ZipExtractor manager;
	
	ZipResultHandler(ZipExtractor m) {
		manager = m;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(manager.callback != null) {
			if(msg.what == 1) {
				manager.callback.onUnzipFinished(true);
			} else {
				manager.callback.onUnzipFinished(false);
			}
		}
	}
}
