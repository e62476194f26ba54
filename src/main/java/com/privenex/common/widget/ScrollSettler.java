/*
 * Selects the scroll's pending position, skipping when pendingPosition equals -1.
 */
package com.privenex.common.widget;

final class ScrollSettler implements Runnable {

	final ScrollUpdater updater;

	ScrollSettler(ScrollUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void run() {
		if(updater.scroll.pendingPosition != -1)
			updater.scroll.selectPosition(updater.scroll.pendingPosition);
	}
}
