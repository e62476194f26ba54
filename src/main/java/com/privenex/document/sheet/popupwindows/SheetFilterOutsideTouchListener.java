package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;

final class SheetFilterOutsideTouchListener implements
	View.OnTouchListener 
{
	final SheetFilterPopup filterPopup;
	
	SheetFilterOutsideTouchListener(SheetFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		// Coordinates are relative to the content view, so any down outside the
		// popup's width and height dismisses it.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = ((int)event.getX());
			int y = ((int)event.getY());
			if(x < 0 || y < 0 || x > this.filterPopup.popup.getWidth() || 
					y > this.filterPopup.popup.getHeight()) {
				this.filterPopup.popup.dismiss();
			}
		}
		
		// Never consumes the touch.
		return false;
	}
}
