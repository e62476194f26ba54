/*
 * Removes the touch-blocking listener from the popup's anchor after dismissal, reaching the popup
 * through the dismiss listener.
 */
package com.privenex.document.word.popup;

final class ClearTouchListenerRunnable implements Runnable {

	final PopupDismissListener owner;

	ClearTouchListenerRunnable(PopupDismissListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.anchorView.setOnTouchListener(null);
	}
}
