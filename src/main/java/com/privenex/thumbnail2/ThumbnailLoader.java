package com.privenex.thumbnail2;

import android.graphics.Bitmap;
import android.os.Handler;

import com.privenex.AppManager;
import com.privenex.common.Utils;

/**
 * Base class of thumbnail loaders, which wraps thumbnail request and delivery
 */
public abstract class ThumbnailLoader {
	
	/**
	 * Object fields to be accessible to subclasses
	 * @{
	 */
	
	/**
	 * Receives request and delivery notifications
	 */
	private ThumbnailListener listener;
	
	/**
	 * Provides cache paths for delivered thumbnails
	 */
	private ThumbnailPathProvider pathProvider;
	
	/**
	 * Path of the file being loaded
	 */
	protected String filePath;
	
	/**
	 * Type of the current request
	 */
	protected int requestType;
	
	/**
	 * Cache mode used in deliverThumbnail()
	 */
	protected int cacheMode;
	
	protected long timestamp = 0;
	
	/**
	 * Target bitmap size
	 */
	protected int targetSize = 0;
	
	/**
	 * Loaded bitmap
	 */
	protected Bitmap bitmap;
	
	/** @} */
	
	/**
	 * Target size is taken from the smallest screen width
	 */
	public ThumbnailLoader(ThumbnailListener ctxListener) {
		listener = ctxListener;
		// Taken in dp, from the smallest screen width.
		targetSize = Utils.getSmallestScreenWidthDp(AppManager.getContext());
	}
	
	public final String getFilePath() {
		return filePath;
	}
	
	public abstract void setMode(int eMode);
	
	public final void setPathProvider(ThumbnailPathProvider ctxPathProvider) {
		pathProvider = ctxPathProvider;
	}
	
	// Set up path of the file to load
	public abstract void setSource(String path);
	
	protected final void notifyRequestStart() {
		if (listener != null) {
			listener.onRequestStart(requestType);
		}
	}
	
	public abstract void setPriority(int priority);
	
	/**
	 * The listener is notified first. Caching follows only for cacheMode 1 with a path provider
	 * set.
	 */
	protected final void deliverThumbnail(String strThumbnailPath) {
		// Broadcasting thumbnail to its client
		if (listener != null) {
			listener.onThumbnailReady(requestType, strThumbnailPath, bitmap, cacheMode);
		}
		// cache mode 1 stores the thumbnail in the cache
		if (cacheMode == 1 && pathProvider != null) {
			// May insert a database row; a null result means nothing is cached.
			String thumbnailPath = pathProvider.getThumbnailPath(filePath);
			if (filePath != null && thumbnailPath != null) {
				if (bitmap != null && !bitmap.isRecycled()) {
					// save to disk later and keep in memory cache
					new Handler().post(new SaveBitmapTask(ThumbnailBitmapCache.getInstance(), filePath));
					ThumbnailBitmapCache.getInstance().put(filePath, thumbnailPath, bitmap, requestType);
				}
			}
		}
	}
	
	/**
	 * ThumbnailManager reads this value as a slot index in its callbacks.
	 */
	public final void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	protected final void notifyRequestDone(int slotIndex) {
		if (listener != null) {
			listener.onRequestDone(slotIndex);
		}
	}
	
}
