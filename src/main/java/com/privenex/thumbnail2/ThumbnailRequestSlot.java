/*
 * One client's unit of work: a file queue and a media queue that ThumbnailManager fills and
 * drains, a priority taken from the slot's position in the manager's order, and a callback that
 * gets loaded bitmaps on the main looper. getQueue returns null until initQueues has run.
 */
package com.privenex.thumbnail2;

import android.graphics.Bitmap;

/**
 * Thumbnail request slot, which manages a file queue and a media queue
 */
public final class ThumbnailRequestSlot {

	// request queues
	private RequestQueue fileQueue = null;
	private RequestQueue mediaQueue = null;
	
	// callback to client
	private ThumbnailCallback listener;
	
	// specific data
	private int priority = -1;
	private int slotIndex = -1;
	
	/**
	 * BOILERPLATE
	 * @{
	 */
	public final int getPriority() {
		return priority;
	}
	
	public final void setSlotIndex(int ctxIndex) {
		slotIndex = ctxIndex;
	}
	/** @} */
	
	public final void setListener(ThumbnailCallback ctxListener) {
		listener = ctxListener;
	}
	
	public final boolean onLoadComplete(int a_eRequestType, String a_strFilePath, Bitmap bitmap) {
		if (listener == null) {
			return false;
		}
		new StringBuilder().append("[onLoadComplete] a_eRequestType: ").append(a_eRequestType).append(", a_strFilePath: ").append(a_strFilePath);
		// notify listener of the loaded bitmap
		listener.onThumbnailLoaded(a_strFilePath, bitmap);
		return true;
	}
	
	public final void initQueues() {
		// New queues replace the old ones, so calling this again drops every pending request.
		fileQueue = new RequestQueue(this);
		mediaQueue = new RequestQueue(this);
	}
	
	public final void setPriority(int ctxPriority) {
		priority = ctxPriority;
	}
	
	// 0: file queue, 1: media queue
	public final RequestQueue getQueue(int ctxQueueId) {
		if (ctxQueueId == 0) {
			return fileQueue;
		} else if (ctxQueueId == 1) {
			return mediaQueue;
		} else {
			return null;
		}
	}
	
	public final void cancelPending() {
		if (listener != null) {
			ThumbnailCallback callback = listener;
		}
	}
	
	public final void resetPending() {
		if (listener != null) {
			ThumbnailCallback callback = listener;
		}
	}
	
}
