/*
 * Delayed task that clears the find/replace bar's searchActive flag; it reaches the bar through
 * the dismiss listener that scheduled it.
 */
package com.privenex.document.extension.actionbar;

final class ResetFlagRunnable implements Runnable {

	final FindReplacePopupDismissListener dismissListener;

	ResetFlagRunnable(final FindReplacePopupDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@Override
	public final void run() {
		((FindReplaceBar) dismissListener.actionBar).searchActive = false;
	}

}
