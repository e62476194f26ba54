/*
 * Shows the SEARCH progress view on the fragment of ExitCheckRunnable's owner. It runs two seconds
 * after the recoverable-error dialog.
 */
package com.privenex.document.function;

import com.privenex.common.progress.ViewProgressType;

final class SearchStartRunnable implements Runnable {
	final ExitCheckRunnable parent;

	SearchStartRunnable(ExitCheckRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.owner.fragment.showProgress(ViewProgressType.SEARCH);
	}
}
