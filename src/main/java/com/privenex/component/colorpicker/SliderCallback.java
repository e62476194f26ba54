/*
 * Ignores the slider value it receives and only moves the stored EditText's caret to the offset
 * the activity derives from the stored touch event.
 */
package com.privenex.component.colorpicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.common.widget.ValueListener;

final class SliderCallback implements ValueListener 
{	
	final ColorPickerActivity activity;
	private final View view;
	private final MotionEvent event;
	
	SliderCallback(ColorPickerActivity pickerActivity, View v, MotionEvent e)
	{
		this.activity = pickerActivity;
		this.view = v;
		this.event = e;
	}
	
	@Override
	public final void onValueChanged(float value)
	{	
		int selection = ColorPickerActivity.getTouchOffset(activity, (EditText)view, event);
		((EditText)view).setSelection(selection);	
	}

}
