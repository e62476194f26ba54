package com.privenex.component.colorpicker;

import android.view.MotionEvent;
import android.view.View;

final class ColorPickerTouchListener2 implements View.OnTouchListener
{
	final ColorPickerActivity activity;
	
	ColorPickerTouchListener2(ColorPickerActivity pickerActivity)
	{
		this.activity = pickerActivity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// Each touch opens the input dialog and is consumed, so the field's own touch handling
		// never runs.
		activity.showColorInputDialog(v, event);
		
		return true;
	}
}
