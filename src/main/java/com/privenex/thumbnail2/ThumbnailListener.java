package com.privenex.thumbnail2;

import android.graphics.Bitmap;

/**
 * Generic thumbnail request/delivery interface
 *    --------       Request        -----------
 *   | Thumbnail <------------------- Thumbnail |
 *   | loader ---------------------> manager   |
 *    --------       Delivery        -----------
 */
public interface ThumbnailListener {

	/**
	 * ThumbnailManager treats the int passed here and to onRequestDone as a slot index.
	 */
	public void onRequestStart(int requestType);
	
	public void onThumbnailReady(int requestType, String sourcePath, Bitmap bitmap, int cacheType);
	
	public void onRequestDone(int requestType);
	
}
