/*
 * Cancel callback for the storage-only gallery permission request; its run method is empty.
 */
package com.privenex.document.function.insert;

final class GalleryPermissionCancelRunnable implements Runnable {

	final MediaInsertHandler handler;

	GalleryPermissionCancelRunnable(MediaInsertHandler insertHandler) {
		handler = insertHandler;
	}

	@Override
	public final void run() {
	}

}
