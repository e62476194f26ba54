/*
 * On a TextListener text change, focuses the start field; if its text equals maxRange in decimal,
 * the whole text is selected first so typing replaces it. Example: maxRange 31 and text "31"
 * selects 0 to 2.
 */
package com.privenex.document.sheet.activities;

import com.privenex.common.widget.TextListener;

final class SheetCFTextDateDuplicateFirstFocusListener
implements TextListener
{

final SheetCFTextDateDuplicateActivity activity;

SheetCFTextDateDuplicateFirstFocusListener(SheetCFTextDateDuplicateActivity sheetcftextdateduplicateactivity)
{
   activity = sheetcftextdateduplicateactivity;
}

@Override
public final void onTextChanged(String str)
{
   if (activity.startEdit.getText().toString().equals(String.valueOf(activity.maxRange))){
	   int i = activity.startEdit.getText().toString().length();
       activity.startEdit.setSelection(0, i);
       
   }
   activity.startEdit.requestFocus();
}
}
