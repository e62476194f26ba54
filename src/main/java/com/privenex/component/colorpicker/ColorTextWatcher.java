/*
 * Checks edits in the red, green and blue fields and passes values from 0 to 255 to the activity.
 */
package com.privenex.component.colorpicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ColorTextWatcher implements TextWatcher
{
	final ColorPickerActivity activity;
	
	ColorTextWatcher(ColorPickerActivity pickerActivity)
	{
		this.activity = pickerActivity;
	}
	
	@Override
	public final void afterTextChanged(Editable s)
	{	
		// Skipped while the activity sets the text itself, so its own updates are not handled as
		// user input.
		if(!activity.updatingText){
			String text;
			
			// The field is identified by comparing the Editable it owns.
			if(activity.redEdit.getEditableText() == s) {
				text = activity.redEdit.getText().toString();
				text = text.trim();
				// Setting "0" fires this watcher again, which then passes 0 to the activity;
				// selecting all lets the next keystroke replace it.
				if(text.length() == 0){
					activity.redEdit.setText("0");
					activity.redEdit.setSelection(0, activity.redEdit.length());
				}else{
					int val = ColorPickerActivity.parseIntSafe(text);
					if(val >= 0 && val <= 255){
						activity.onRedChanged(val);
					}else{
						activity.redEdit.setText("255");
						activity.redEdit.setSelection(0, activity.redEdit.length());
						ToastHelper.instance.showCenteredMessage(activity, StringIds.colorValueOutOfRange);// warn about the out-of-range value
					}
				}
			} else if (activity.greenEdit.getEditableText() == s) {
				text = activity.greenEdit.getText().toString();
				text = text.trim();
				if(text.length() == 0){
					activity.greenEdit.setText("0");
					activity.greenEdit.setSelection(0, activity.greenEdit.length());
				}else{
					int val = ColorPickerActivity.parseIntSafe(text);
					if(val >= 0 && val <= 255){
						activity.onGreenChanged(val);
					}
				}
			} else if (activity.blueEdit.getEditableText() == s) {
				text = activity.blueEdit.getText().toString();
				text = text.trim();
				if(text.length() == 0){
					activity.blueEdit.setText("0");
					activity.blueEdit.setSelection(0, activity.blueEdit.length());
				}else{
					int val = ColorPickerActivity.parseIntSafe(text);
					if(val >= 0 && val <= 255){
						activity.onBlueChanged(val);
					}
				}
			}
		}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
