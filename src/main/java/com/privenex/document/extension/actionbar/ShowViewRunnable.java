package com.privenex.document.extension.actionbar;

final class ShowViewRunnable implements Runnable {
	final PenToolbar2 owner;

	ShowViewRunnable(PenToolbar2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.popup.layoutItems();
	}
}
