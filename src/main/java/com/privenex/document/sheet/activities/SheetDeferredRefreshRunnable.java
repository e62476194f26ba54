/*
 * Runnable that, when run, asks the owning editor fragment to refresh its cells and does nothing
 * else.
 */
package com.privenex.document.sheet.activities;

final class SheetDeferredRefreshRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetDeferredRefreshRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		Boolean.valueOf(false);
		fragment.refreshCells();
	}
}
