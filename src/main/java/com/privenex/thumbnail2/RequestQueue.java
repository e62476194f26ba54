/*
 * Holds one slot's pending requests in a thread-safe deque in arrival order. ThumbnailManager
 * enqueues on each new request, calls contains to skip duplicates, calls moveToFront for a
 * repeated request of the extra slot, and dequeues the head whenever a loader is idle.
 */
package com.privenex.thumbnail2;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Queue of thumbnail requests held by a thumbnail request slot
 * 
 */
public final class RequestQueue {

	final private ThumbnailRequestSlot owner;

	private LinkedBlockingDeque requests = null;
	
	public RequestQueue(ThumbnailRequestSlot ctxOwner) {
		super();
		owner = ctxOwner;
		requests = null;
		requests = new LinkedBlockingDeque();
	}
	
	public final void clear() {
		if (requests != null) {
			requests.clear();
		}
	}
	
	public final void enqueue(String path, int requestType, int priority) {
		if (requests != null) {
			QueuedRequest request = new QueuedRequest(owner, path, requestType, priority);
			requests.add(request);
		}
	}
	
	/**
	 * A match needs an equal path and an equal request type, so the same path with another type
	 * counts as a separate request; a stored null path never matches.
	 */
	public final boolean contains(String path, int requestType) {
		final Iterator requestIterator = requests.iterator();
		while (requestIterator.hasNext()) {
			// retrieve data
			final QueuedRequest request = (QueuedRequest)requestIterator.next();
			// compare
			String strCompPath = request.getPath();
			if (strCompPath != null && strCompPath.equals(path)) {
				if (request.getRequestType() == requestType) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * poll returns null on an empty deque, so callers get null in that case.
	 */
	public final QueuedRequest dequeue() {
		if (requests != null) {
			return (QueuedRequest)requests.poll();
		} else {
			return null;
		}
	}
	
	/**
	 * requestThumbnail calls contains before enqueue, so each path and type appears at most once;
	 * that request then becomes the next one dequeued.
	 */
	public final void moveToFront(String path, int requestType) {
		final Iterator requestIterator = requests.iterator();
		while (requestIterator.hasNext()) {
			// retrieve data
			final QueuedRequest request = (QueuedRequest)requestIterator.next();
			// compare
			String strCompPath = request.getPath();
			if (strCompPath != null && strCompPath.equals(path)) {
				if (request.getRequestType() == requestType) {
					requests.remove(request);
					requests.addFirst(request);
				}
			}
		}
	}
	
	public final boolean isEmpty() {
		return requests != null ? requests.isEmpty() : true;
	}
	
}
