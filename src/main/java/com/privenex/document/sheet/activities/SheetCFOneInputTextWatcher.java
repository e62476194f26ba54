/*
 * Validates the single numeric input field after each edit and keeps the action bar button enabled
 * only while the text is usable. Text long enough to parse is read as an int; unparsable text is
 * replaced by minValue if it contains a minus sign and by maxValue otherwise, and when fieldType
 * is 35 a parsed value outside minValue..maxValue is clamped. Each correction rewrites the field
 * and calls showRangeMessage.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetCFOneInputTextWatcher
    implements TextWatcher
{

    final SheetCFOneInputActivity activity;

    SheetCFOneInputTextWatcher(SheetCFOneInputActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable)
    {
        int start = 0;
        boolean parseFailed = false;
        String text;
        if (editable.length() != 0)
        {
            // start first holds the text length for the length test below and is later reused for
            // the parsed value.
            start = activity.inputField.getText().toString().length();
            boolean canParse;
            // Parsing is tried once the length reaches minLength, or one character earlier when
            // minValue is negative. Example: minLength 2 and minValue -5 let a length of 1
            // through; with minValue 0 a length of 1 is not parsed and start becomes 0.
            if (start >= activity.minLength)
                canParse = true;
            else
            if (activity.minValue < 0)
                if (start == -1 + activity.minLength)
                    canParse = true;
                else
                    canParse = false;
            else
                canParse = false;        
            if(canParse)
            {
                parseFailed = false;
                try
                {                            
                    // Integer.valueOf throws on text such as a lone "-" or a number beyond int
                    // range; the catch then picks a bound by the minus sign. Example: "-" becomes
                    // minValue, "99999999999" becomes maxValue.
                    start = Integer.valueOf(activity.inputField.getText().toString()).intValue();
                }
                catch (NumberFormatException e)
                {
                	if(activity.inputField.getText().toString().contains("-"))
                        activity.inputField.setText((new StringBuilder()).append("").append(activity.minValue).toString());
                    else
                        activity.inputField.setText((new StringBuilder()).append("").append(activity.maxValue).toString());  
                    parseFailed = true;
                    // A failed parse leaves no usable value, so start is reset and the range check
                    // below is skipped.
                    start = 0;
                    activity.showRangeMessage();
                }
                if(!parseFailed)
                    if (activity.fieldType == 35)
                    {
                        if (start < activity.minValue || start > activity.maxValue)
                        {
                        	 // Clamps into the range. Example: minValue 1, maxValue 100 and typed
                        	 // 250 gives min(max(250, 1), 100) = 100; typed 0 gives 1.
                        	 start = Math.min(Math.max(start, activity.minValue), activity.maxValue);
                   		     activity.inputField.setText(String.format("%d", new Object[] {Integer.valueOf(start)}));
                             // Puts the caret after the rewritten number so further typing appends
                             // to it.
                             activity.inputField.setSelection(activity.inputField.getText().toString().length());
                             activity.showRangeMessage();
                            
                        }
                    }
            }
            else
                start = 0;
        }
        // Read again because the steps above may have rewritten the field.
        text = activity.inputField.getText().toString();
        if (TextUtils.isEmpty(text))
        {
        	activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
        	// When the block above was skipped start is still 0, so the field is refilled with "0"
        	// and fully selected so typing replaces it.
        	activity.inputField.setText(String.format("%d", new Object[] {Integer.valueOf(start)}));
            activity.inputField.setSelection(0, activity.inputField.getText().length());
            activity.showRangeMessage();
        } else
        if (!text.matches("^\\s*$") && !text.matches("^\\.*$") && !text.matches("^\\-*$"))
        {
        	activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
        } else
        {
        	activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
        }
        return;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
