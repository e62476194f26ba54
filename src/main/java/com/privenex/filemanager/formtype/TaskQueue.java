/*
 * Holds FileTypeHeader entries, each built from a view, a type and a path, in a FIFO
 * LinkedBlockingDeque. enqueue appends to the tail, and poll takes from the head or returns null
 * when the queue is empty.
 */
package com.privenex.filemanager.formtype;

import com.privenex.uxcontrol.uiunit.DocType;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

public final class TaskQueue {

	private LinkedBlockingDeque queue = null;

	public TaskQueue() {
		queue = new LinkedBlockingDeque();
	}

	public final void clear() {
		if (queue != null) {
			queue.clear();
		}
	}

	public final void enqueue(DocType view, int type, String path) {
		if (queue != null) {
			FileTypeHeader header = new FileTypeHeader(this, view, type, path);
			queue.add(header);
		}
	}

	public final FileTypeHeader poll() {
		if (queue != null) {
			return (FileTypeHeader) queue.poll();
		}
		return null;
	}

	/**
	 * A header matches when its label equals directory, its count equals type and its view is the
	 * same instance. A null directory matches nothing.
	 */
	public final boolean contains(DocType view, int type, String directory) {
		Iterator itHeads = queue.iterator();
		while (itHeads.hasNext()) {
			FileTypeHeader itHead = (FileTypeHeader) itHeads.next();
			if (directory != null && directory.equals(itHead.getLabel())) {
				if (type == itHead.getCount() && view == itHead.getView()) {
					return true;
				}
			}
		}
		return false;
	}

	public final int size() {
		if (queue != null) {
			return queue.size();
		}
		return 0;
	}

	/**
	 * Only the first matching header is removed, and the result tells whether one was found.
	 */
	public final boolean remove(DocType view, int type, String directory) {
		Iterator itHeads = queue.iterator();
		while (itHeads.hasNext()) {
			FileTypeHeader itHead = (FileTypeHeader) itHeads.next();
			if (directory != null && directory.equals(itHead.getLabel())) {
				if (type == itHead.getCount() && view == itHead.getView()) {
					return queue.remove(itHead);
				}
			}
		}
		return false;
	}

	public final boolean isEmpty() {
		if (queue != null) {
			return queue.isEmpty();
		}
		return true;
	}

}
