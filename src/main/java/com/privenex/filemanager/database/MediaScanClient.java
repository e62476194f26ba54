/*
 * Receives callbacks for the MediaScannerConnection that MediaStoreHelper creates; both callback
 * bodies are empty, so connecting or finishing a scan does nothing here.
 */
package com.privenex.filemanager.database;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements
		MediaScannerConnection.MediaScannerConnectionClient {

	final MediaStoreHelper helper;

	MediaScanClient(MediaStoreHelper aMediaStoreHelper) {
		this.helper = aMediaStoreHelper;
	}

	@Override
	public final void onMediaScannerConnected() {

	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
	}
}
