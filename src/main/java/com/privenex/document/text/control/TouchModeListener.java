/*
 * While the window is in touch mode, makes the root layout focusable and gives it the shared key
 * listener so key events still reach it; outside touch mode, removes both.
 */
package com.privenex.document.text.control;

import android.view.ViewTreeObserver;

final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
	final PopoverMenuCtrl owner;
	
	TouchModeListener(PopoverMenuCtrl owner) {
		this.owner = owner;
	}

	@Override
	public final void onTouchModeChanged(boolean isInTouchMode) {
		if (isInTouchMode) {
			owner.rootLayout.setFocusable(true);
			owner.rootLayout.setFocusableInTouchMode(true);
			owner.rootLayout.setOnKeyListener(owner.keyListener);

		} else {
			owner.rootLayout.setFocusable(false);
			owner.rootLayout.setFocusableInTouchMode(false);
			owner.rootLayout.setOnKeyListener(null);
		}
	}
}
