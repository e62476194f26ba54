/*
 * On a TextListener text change, focuses the end field; if its text equals maxRange in decimal,
 * the whole text is selected first so typing replaces it. Example: maxRange 31 and text "31"
 * selects 0 to 2.
 */
package com.privenex.document.sheet.activities;

import com.privenex.common.widget.TextListener;

final class SheetCFTextDateDuplicateSecondFocusListener
implements TextListener
{

final SheetCFTextDateDuplicateActivity activity;

SheetCFTextDateDuplicateSecondFocusListener(SheetCFTextDateDuplicateActivity sheetcftextdateduplicateactivity)
{
   activity = sheetcftextdateduplicateactivity;
}

@Override
public final void onTextChanged(String str)
{
   if (activity.endEdit.getText().toString().equals(String.valueOf(activity.maxRange))){
	   int i = activity.endEdit.getText().toString().length();
       activity.endEdit.setSelection(0, i);
   }
   activity.endEdit.requestFocus();
}
}
