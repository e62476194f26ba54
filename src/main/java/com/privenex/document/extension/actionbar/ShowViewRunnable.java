/*
 * Runnable that lays out the owner's popup items when run; owner.popup must be set by then.
 */
package com.privenex.document.extension.actionbar;

final class ShowViewRunnable implements Runnable {
	final PdfPenToolbar owner;

	ShowViewRunnable(PdfPenToolbar owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.popup.layoutItems();
	}
}
