/*
 * Immutable record of one pending thumbnail request: the source path, request type and priority,
 * plus the slot whose queue created it. RequestQueue creates these and ThumbnailManager reads them
 * when it feeds a loader.
 */
package com.privenex.thumbnail2;

/**
 * Single queued thumbnail request
 *
 */
public final class QueuedRequest {
	
	private String path;
	private int requestType;
	private int priority;
	
	final ThumbnailRequestSlot slot;
	
	public QueuedRequest(ThumbnailRequestSlot ctxSlot, final String ctxFilePath, final int ctxReqType, final int ctxPriority) {
		slot = ctxSlot;
		path = ctxFilePath;
		requestType = ctxReqType;
		priority = ctxPriority;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final int getRequestType() {
		return requestType;
	}
	
	public final int getPriority() {
		return priority;
	}
	
}
