/*
 * Retry callback that keeps an argument array and, when run, replays it into the gallery handler's
 * startGallery, so the original request repeats unchanged.
 */
package com.privenex.document.function.insert;

final class BaseInsertRetryRunnable implements Runnable {

	final GalleryInsertHandler handler;
	private final Object[] args;

	BaseInsertRetryRunnable(GalleryInsertHandler insertHandler, Object[] insertArgs) {
		handler = insertHandler;
		args = insertArgs;
	}

	@Override
	public final void run() {
		handler.startGallery(args);
	}

}
