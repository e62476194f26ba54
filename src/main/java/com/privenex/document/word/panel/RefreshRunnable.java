package com.privenex.document.word.panel;

/**
 * Shows the memo panel's content once the message that opened it has finished.
 */
final class RefreshRunnable implements Runnable {

	final MemoPanelController owner;

	RefreshRunnable(MemoPanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.contentPanel != null)
			owner.contentPanel.show();
	}
}
