/*
 * Holds a GalleryInsertHandler as a cancel callback whose run method does nothing.
 */
package com.privenex.document.function.insert;

final class BaseCancelRunnable implements Runnable {

	final GalleryInsertHandler handler;

	BaseCancelRunnable(GalleryInsertHandler insertHandler) {
		handler = insertHandler;
	}

	@Override
	public final void run() {
	}

}
