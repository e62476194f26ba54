/*
 * Dismisses the single-choice popup when a press lands outside it.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchDismissListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        int x = (int)event.getX();
	        int y = (int)event.getY();
	        // Coordinates are relative to the content view, so an x of -5, or an x beyond the
	        // popup width, counts as outside.
	        if (x < 0 || y < 0 || x > owner.popupWindow.getWidth() || y > owner.popupWindow.getHeight())
	            owner.popupWindow.dismiss();
	    }
	    // Returning false lets the touch continue to normal handling.
	    return false;
	}

	final SingleChoicePopupWindow owner;

	OutsideTouchDismissListener(SingleChoicePopupWindow owner)
	{
	    super();
	    this.owner = owner;
	}
}
