/*
 * Dismisses the popup when a touch lands outside it, then returns false so the event is not
 * consumed.
 */
package com.privenex.document.pdf;

import android.view.MotionEvent;
import android.view.View;

final class PopupOutsideTouchListener implements View.OnTouchListener {
	
	final PdfActionPopup popup;
	
	PopupOutsideTouchListener(final PdfActionPopup popup) {
		this.popup = popup;
	}
	@Override
	public final boolean onTouch( View v, MotionEvent event ) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.dismiss();
		}
		return false;
	}
}
