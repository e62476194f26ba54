/*
 * Dismisses the sort and filter popup when a press lands outside its bounds. Coordinates are
 * relative to the touched view, so negative values, or values beyond the popup's width or height,
 * count as outside.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener
{
	final SortFilterPopup controller;

	OutsideTouchListener ( SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final boolean onTouch( View v, MotionEvent event )
	{
		if ( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			int x = (int) event.getX();
			int y = (int) event.getY();

			if ( x < 0 || y < 0 || x > controller.popup.getWidth() || y > controller.popup.getHeight() )
			{
				controller.popup.dismiss();
			}
		}
		return false;
	}
}
