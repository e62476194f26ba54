/*
 * Reacts to a TextListener text change by focusing the activity's input field; when the field
 * holds exactly maxValue written in decimal, the whole text is selected first so the next
 * keystroke replaces it. Example: maxValue 100 and text "100" selects characters 0 to 3.
 */
package com.privenex.document.sheet.activities;

import com.privenex.common.widget.TextListener;

final class SheetCFOneInputFocusListener implements TextListener
{

    final SheetCFOneInputActivity activity;

    SheetCFOneInputFocusListener(SheetCFOneInputActivity CFOneInputActivity)
    {
        activity = CFOneInputActivity;
    }

    @Override
    public final void onTextChanged(String str)
    {
        if (activity.inputField.getText().toString().equals(String.valueOf(activity.maxValue)))
        {
            int i = activity.inputField.getText().toString().length();
            activity.inputField.setSelection(0, i);
        }
        activity.inputField.requestFocus();
    }
}
