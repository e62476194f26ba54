/*
 * Moves a popup that is already shown to match its anchor's current on-screen position, using the
 * same calcX and calcY as show.
 */
package com.privenex.document.word.popup;

import android.graphics.Rect;
import android.view.View;

final class UpdatePositionRunnable implements Runnable {

	final ActionPopup owner;

	private final View anchor;

	UpdatePositionRunnable(ActionPopup owner, View anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public final void run() {

		Rect rect = new Rect();
		// In the update call below, a width and height of -1 keep the window's current size, and
		// the final true forces the update.
		anchor.getGlobalVisibleRect(rect);

		((ActionPopup)owner).popupWindow.update(owner.calcX(rect), owner.calcY(rect), -1, -1, true);
	}
}
