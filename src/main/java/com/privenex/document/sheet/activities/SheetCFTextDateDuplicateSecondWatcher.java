/*
 * Mirrors the start-field watcher for the end field: it corrects the end field into
 * minRange..maxRange after each edit, calls showRangeMessage on each correction, and enables the
 * action bar button only while both fields hold usable text. Unparsable text becomes minRange if
 * it contains a minus sign and maxRange otherwise, and an empty end field is left empty.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetCFTextDateDuplicateSecondWatcher
 implements TextWatcher
{

 final SheetCFTextDateDuplicateActivity activity;

 SheetCFTextDateDuplicateSecondWatcher(SheetCFTextDateDuplicateActivity activity)
 {
     this.activity = activity;
 }

 public final void afterTextChanged(Editable editable)
 {
     int start;
     boolean parseFailed = false;
     String startText;
     if (editable.length() != 0)
     {
         // start is assigned here before any use, since it is read only inside this block; it
         // first holds the length for the minRange test.
         start = activity.endEdit.getText().toString().length();
         boolean canParse;
    	 if (start >= activity.minRange)
             canParse = true;
         else
         if (activity.minRange < 0)
             if (start == -1 + activity.minRange)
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
                 // Parse failures such as a lone "-" land in the catch, which rewrites the field
                 // to a bound.
                 start = Integer.valueOf(activity.endEdit.getText().toString()).intValue();
             }
             catch (NumberFormatException e)
             {
                 if(activity.endEdit.getText().toString().contains("-"))
                     activity.endEdit.setText((new StringBuilder()).append("").append(activity.minRange).toString());
                 else
                     activity.endEdit.setText((new StringBuilder()).append("").append(activity.maxRange).toString());  
                 parseFailed = true;
                 SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
             }
             if(!parseFailed)
                 if (start < activity.minRange|| start > activity.maxRange)
                 {
                	 // Example: minRange 1, maxRange 31 and typed 99 gives 31.
                	 start = Math.min(Math.max(start, activity.minRange), activity.maxRange);
                     activity.endEdit.setText(String.format("%d", new Object[] {
                         Integer.valueOf(start)
                     }));
                     // Leaves the caret after the rewritten number.
                     activity.endEdit.setSelection(activity.endEdit.getText().toString().length());
                     SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
                 }
    	 }
     }
     // The start field is checked too, so clearing either field disables the button. Example:
     // start "" and end "7" disables it.
     startText = activity.startEdit.getText().toString();
     String endText = activity.endEdit.getText().toString();
     if (startText.length() == 0 || startText.matches("^\\s*$")
             || startText.matches("^\\.*$")|| startText.matches("^\\-*$")
             || endText.length() == 0
             || endText.matches("^\\s*$")
             || endText.matches("^\\.*$")
             || endText.matches("^\\-*$"))
         activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
     else
         activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
 }

 public final void beforeTextChanged(CharSequence s, int start,
         int count, int after)
 {
 }

 public final void onTextChanged(CharSequence s, int start,
         int before, int count)
 {
 }
}
