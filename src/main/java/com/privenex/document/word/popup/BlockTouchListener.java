/*
 * Consumes every touch on the anchor while the popup is shown; show installs it and
 * ClearTouchListenerRunnable removes it.
 */
package com.privenex.document.word.popup;

import android.view.MotionEvent;
import android.view.View;

final class BlockTouchListener implements View.OnTouchListener {

	final ActionPopup owner;

	BlockTouchListener(ActionPopup owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Consume the event
		return true;
	}
}
