package com.privenex.filemanager;

/**
 * Called on ZipExtractor's handler thread once per extraction. The result is true when unzipFile
 * returned nonzero.
 */
public interface UnzipCallback {
	public void onUnzipFinished(boolean result);
}
