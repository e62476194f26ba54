package com.privenex.thumbnail2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Messages: 0 rebalances loaders, 1 requests a thumbnail in the extra slot
 *
 */
final class MainHandler extends Handler {

	final ThumbnailManager manager;
	
	/**
	 * @param manager
	 * @param looper
	 */
	MainHandler(final ThumbnailManager manager,
				final Looper looper) {
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			manager.rebalance();
		} else if (msg.what == 1) {
			// msg.obj must be the path String, arg1 the request type and arg2 the priority. The
			// request always goes to the extra slot.
			manager.requestThumbnail(ThumbnailTypeIds.extraType3, (String)msg.obj, msg.arg1, msg.arg2);
		}
	}
	
}
