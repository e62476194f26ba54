/*
 * Puts the given text into the EditText, then moves the caret to the offset the activity computes
 * from the stored touch event. The stored view must be an EditText.
 */
package com.privenex.component.colorpicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.common.widget.TextListener;

final class EditTextCallback implements TextListener 
{
	final ColorPickerActivity activity;
	private final View view;
	private final MotionEvent event;
	
	EditTextCallback(ColorPickerActivity pickerActivity, View v, MotionEvent e)
	{
		this.activity = pickerActivity;
		this.view = v;
		this.event = e;
	}
	
	@Override
	public final void onTextChanged(String text)
	{
		int selection;
		
		((EditText)view).setText(text);
		selection = ColorPickerActivity.getTouchOffset(activity, (EditText)view, event);
		((EditText)view).setSelection(selection);
	}
}
