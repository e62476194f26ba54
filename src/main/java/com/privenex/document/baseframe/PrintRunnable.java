/*
 * Runnable that, when run, asks the fragment's print manager to print the document.
 */
package com.privenex.document.baseframe;

final class PrintRunnable implements Runnable {
	final DocumentFragment fragment;

	PrintRunnable(DocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.printManager.printDocument();
	}
}
