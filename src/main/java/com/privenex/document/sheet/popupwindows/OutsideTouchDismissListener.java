package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchDismissListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
	    // Dismisses on a press outside the popup's width and height, measured from the content
	    // view's origin. Returning false lets the touch continue to the view.
	    if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
	        int i = (int)motionevent.getX();
	        int j = (int)motionevent.getY();
	        if (i < 0 || j < 0 || i > owner.popupWindow.getWidth() || j > owner.popupWindow.getHeight())
	            owner.popupWindow.dismiss();
	    }
	    return false;
	}

	final SingleChoicePopupWindow owner;

	OutsideTouchDismissListener(SingleChoicePopupWindow singlechoicepopupwindow)
	{
	    super();
	    owner = singlechoicepopupwindow;
	}
}
