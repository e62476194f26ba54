/*
 * Cancel callback for the camera-and-storage permission request; its run method does nothing.
 */
package com.privenex.document.function.insert;

final class CameraGalleryCancelRunnable implements Runnable {

	final MediaInsertHandler handler;

	CameraGalleryCancelRunnable(MediaInsertHandler insertHandler) {
		handler = insertHandler;
	}

	@Override
	public final void run() {
	}

}
