/*
 * Runnable that writes the cached bitmap of one source path to its thumbnail file. The entry is
 * looked up only when the task runs, and nothing is written if it is missing then.
 */
package com.privenex.thumbnail2;

final class SaveBitmapTask implements Runnable {

	private final String path;
	
	final ThumbnailBitmapCache cache;
	
	SaveBitmapTask(ThumbnailBitmapCache ctxCache, String ctxFilePath) {
		cache = ctxCache;
		path = ctxFilePath;
	}
	
	@Override
	public final void run() {
		CacheEntry entry = (CacheEntry)cache.entries.get(path);
		if (entry != null) {
			ThumbnailBitmapCache.saveBitmap(entry.getPath(), entry.getBitmap());
		}
	}
	
}
