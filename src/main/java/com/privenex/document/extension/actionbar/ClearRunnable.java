/*
 * Runnable that calls dismissPopup on its ActionBarPanel when run.
 */
package com.privenex.document.extension.actionbar;

final class ClearRunnable implements Runnable {
	final ActionBarPanel toolbar;

	ClearRunnable(ActionBarPanel toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public final void run() {
		toolbar.dismissPopup();
	}
}
