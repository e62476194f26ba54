/*
 * Runnable whose run method does nothing; it keeps the fragment passed in but never reads it.
 */
package com.privenex.document.baseframe;

final class EmptyRunnable implements Runnable {
	final DocumentFragment fragment;

	EmptyRunnable(DocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		/* empty */
	}
}
