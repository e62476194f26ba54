/*
 * Passes every touch on the view it is attached to on to the activity's color input dialog, and
 * consumes the touch.
 */
package com.privenex.component.colorpicker;

import android.view.MotionEvent;
import android.view.View;

final class ColorPickerTouchListener implements View.OnTouchListener
{
	final ColorPickerActivity activity;
	
	ColorPickerTouchListener(ColorPickerActivity pickerActivity)
	{
		this.activity = pickerActivity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		activity.showColorInputDialog(v, event);
		
		return true;
	}
}
