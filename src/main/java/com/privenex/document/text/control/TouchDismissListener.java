/*
 * Dismisses the popover on any touch reaching the root layout, and reports the event consumed only
 * if a popup was actually open.
 */
package com.privenex.document.text.control;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
	final PopoverMenuCtrl owner;
	
    TouchDismissListener(PopoverMenuCtrl owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return owner.dismissPopup();
	}
}
