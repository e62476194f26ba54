/*
 * Wraps a picked media Uri so MediaInsertHandler.execute can run loadThumbnail on a new background
 * thread.
 */
package com.privenex.document.function.insert;

import android.net.Uri;

final class UriHandleRunnable implements Runnable {

	final MediaInsertHandler handler;
	private final Uri uri;

	UriHandleRunnable(MediaInsertHandler insertHandler, Uri mediaUri) {
		handler = insertHandler;
		uri = mediaUri;
	}

	@Override
	public final void run() {
		handler.loadThumbnail(uri);
	}

}
