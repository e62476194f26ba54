/*
 * Retry callback for the storage-only permission request; once run, it hands the saved perform
 * arguments straight to startCapture on the handler.
 */
package com.privenex.document.function.insert;

final class GalleryPermissionRetryRunnable implements Runnable {

	final MediaInsertHandler handler;
	private final Object[] args;

	GalleryPermissionRetryRunnable(MediaInsertHandler insertHandler, Object[] captureArgs) {
		handler = insertHandler;
		args = captureArgs;
	}

	@Override
	public final void run() {
		handler.startCapture(args);
	}

}
