/*
 * Posted by TtsPlayer.onInit on init failure to report onPlaybackStopped to the callback.
 */
package com.privenex.engine.api.view;

final class TtsNotifyRunnable implements Runnable {
	
	final TtsPlayer owner;

	TtsNotifyRunnable(TtsPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.callback.onPlaybackStopped();
	}
}
