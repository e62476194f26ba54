/*
 * Retry callback for the camera-and-storage permission request: when run, it passes the original
 * perform arguments unchanged to MediaInsertHandler.startCapture.
 */
package com.privenex.document.function.insert;

final class CameraGalleryPermissionRetryRunnable implements Runnable {

	final MediaInsertHandler handler;
	private final Object[] args;

	CameraGalleryPermissionRetryRunnable(MediaInsertHandler insertHandler, Object[] captureArgs) {
		handler = insertHandler;
		args = captureArgs;
	}

	@Override
	public final void run() {
		handler.startCapture(args);
	}

}
