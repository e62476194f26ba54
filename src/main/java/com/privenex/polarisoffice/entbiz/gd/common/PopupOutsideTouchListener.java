/*
 * A touch outside the popup calls the anchor's insertShape with 0 and dismisses the popup; other
 * actions are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;

final class PopupOutsideTouchListener implements View.OnTouchListener {
	
	final ItemPopupWindow popup;
	
	PopupOutsideTouchListener(ItemPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		
		switch(e.getAction()) {
			case MotionEvent.ACTION_OUTSIDE:
				this.popup.anchor.insertShape(0);
				this.popup.dismiss();
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			default:
				break;
		}
		
		// Returning false leaves every event unconsumed.
		return false;
	}

}
