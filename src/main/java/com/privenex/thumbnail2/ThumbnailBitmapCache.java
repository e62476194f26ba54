package com.privenex.thumbnail2;

import android.graphics.Bitmap;

import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Singleton in-memory cache of thumbnail bitmaps, which can also be saved to disk.
 */
public final class ThumbnailBitmapCache {
	/**
	 * Local implementations
	 * @{
	 */
	// singleton main data object
	private static final ThumbnailBitmapCache instance = new ThumbnailBitmapCache();

	/**
	 * Created eagerly at class load, so every caller shares one map.
	 */
	public static ThumbnailBitmapCache getInstance() {
		return instance;
	}
	
	// cache map
	HashMap entries;
	
	private ThumbnailBitmapCache() {
		// Raw map from source path to CacheEntry. It is package-private so that SaveBitmapTask can
		// read it.
		entries = new LinkedHashMap();
	}
	
	private static int maxSize = 500;
	private static int[] maxSizeLevels = { 50, 500 };
	
	/**
	 * Index 0 selects 50 and 1 selects 500; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static void setMaxSizeLevel(int levelIndex) {
		maxSize = maxSizeLevels[levelIndex];
	}
	
	static boolean saveBitmap(String ctxThumbnailPath, Bitmap ctxBitmap) {
		if (ctxThumbnailPath == null || ctxThumbnailPath.equals("")) return false;
		if (ctxBitmap == null || ctxBitmap.isRecycled()) return false;
		// check free disk space
		long remainingSpace = FileManagerUtils.getUsableSpace(FileManagerConfig.GRID_THUMBNAIL_DIR);
		// at least 100 MB must be free; the cache directory is created if missing
		if (remainingSpace >= 0x06400000L) {
			// 0x06400000 is 104,857,600 bytes, i.e. 100 × 1024 × 1024. Paths from
			// ThumbnailDatabase lie in this directory, so it must exist before the write.
			SecureFileTree cacheDir = new SecureFileTree(FileManagerConfig.GRID_THUMBNAIL_DIR);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			try {
				PLFileOutputStream output = new PLFileOutputStream(ctxThumbnailPath);
				// PNG is lossless, so the quality value has no effect.
				boolean compressed = ctxBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.close();
				// A failed compression removes the partial file. Open and write errors are swallowed
				// and end as false.
				if (!compressed) new SecureFileTree(ctxThumbnailPath).delete();
				return compressed;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} 
		}
		// nothing was saved
		return false;
	}
	
	/** @} */
	
	/**
	 * Facade interfaces
	 * @{
	 */
	final public Bitmap getBitmap(final String ctxFilePath) {
		if (entries == null) return null;
		if (entries.get(ctxFilePath) == null) return null;
		return ((CacheEntry)entries.get(ctxFilePath)).getBitmap();
	}
	
	public final int getType(final String ctxFilePath) {
		if (entries == null) return ThumbnailTypeIds.defaultType;
		if (entries.get(ctxFilePath) == null) return ThumbnailTypeIds.defaultType;
		return ((CacheEntry)entries.get(ctxFilePath)).getType();
	}
	
	/**
	 * Replaces any entry for the same path; always returns true.
	 */
	final public boolean put(final String ctxFilePath, final String ctxThumbnailPath, final Bitmap ctxBitmap, final int type) {
		CacheEntry entry = new CacheEntry(this, ctxThumbnailPath, ctxBitmap, type);
		if (!entries.containsKey(ctxFilePath) && entries.size() >= maxSize && !entries.isEmpty()) {
			entries.remove(entries.keySet().iterator().next());
		}
		entries.put(ctxFilePath, entry);
		return true;
	}
	
	/** @} */
	
}
