package com.privenex.engine;

import android.graphics.Bitmap;

/**
 * ThumbnailSource defines methods to get document thumbnails
 */
public interface ThumbnailSource extends DocumentPageSource {
	/**
	 * Create thumbnail bitmap for the given page with the given maximum edge size 
	 * @param slide
	 * @param maximumEdgeSize
	 */
	Bitmap getThumbnail(int slide, int maximumEdgeSize);
	/**
	 * Apply (global) options to the document.
	 */
	void applyOptions();
}
