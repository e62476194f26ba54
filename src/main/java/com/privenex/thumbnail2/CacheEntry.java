package com.privenex.thumbnail2;

import android.graphics.Bitmap;

/**
 * Cache entry holding a copy of a thumbnail bitmap, its cache file path and its type.
 */
public final class CacheEntry {

	private String path;
	private Bitmap bitmap;
	private int type;
	
	final ThumbnailBitmapCache owner;
	
	CacheEntry(final ThumbnailBitmapCache ctxCache, final String ctxThumbnailPath, final Bitmap ctxBitmap, final int ctxType) {
		owner = ctxCache;
		path = ctxThumbnailPath;
		type = ctxType;
		// keep a copy of non-empty bitmaps only
		if (ctxBitmap != null && ctxBitmap.getWidth() != 0x00000000 && ctxBitmap.getHeight() != 0x00000000) {
			// Null or zero-sized bitmaps leave bitmap null. The lock is held on the caller's
			// bitmap while createBitmap reads it.
			synchronized (ctxBitmap) {
				bitmap = Bitmap.createBitmap(ctxBitmap);
			}
		}
	}
	
	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final int getType() {
		return type;
	}
	
}
