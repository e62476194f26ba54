/*
 * Checks the start field after each edit and corrects it into minRange..maxRange, then enables the
 * action bar button only while both the start and the end field hold usable text. Unparsable text
 * is replaced by minRange if it contains a minus sign and by maxRange otherwise, a parsed value
 * outside the range is clamped, and each correction calls showRangeMessage. An empty start field
 * is left empty.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetCFTextDateDuplicateFirstWatcher
 implements TextWatcher
{

 final SheetCFTextDateDuplicateActivity activity;

 SheetCFTextDateDuplicateFirstWatcher(SheetCFTextDateDuplicateActivity activity)
 {
     this.activity = activity;
 }

 public final void afterTextChanged(Editable editable)
 {
     int start = 0;
     boolean parseFailed = false;
     String startText;
     if (editable.length() != 0)
     {
         // The length is compared with minRange itself. Example: minRange 1 lets a single digit be
         // parsed, and any negative minRange passes every length at the first test.
         start = activity.startEdit.getText().toString().length();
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
                 // Throws on text such as "-" or a number beyond int range. Example: "-" becomes
                 // minRange and "99999999999" becomes maxRange.
                 start = Integer.valueOf(activity.startEdit.getText().toString()).intValue();
             }
             catch (NumberFormatException e)
             {
                 if(activity.startEdit.getText().toString().contains("-"))
                     activity.startEdit.setText((new StringBuilder()).append("").append(activity.minRange).toString());
                 else
                     activity.startEdit.setText((new StringBuilder()).append("").append(activity.maxRange).toString());  
                 parseFailed = true;
                 SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
             }
             if(!parseFailed)
                 if (start < activity.minRange|| start > activity.maxRange)
                 {
                	 // Example: minRange 1, maxRange 31 and typed 45 clamps to 31; typed 0 clamps
                	 // to 1.
                	 start = Math.min(Math.max(start, activity.minRange), activity.maxRange);
                     activity.startEdit.setText(String.format("%d", new Object[] {
                         Integer.valueOf(start)
                     }));
                     // Moves the caret after the rewritten number.
                     activity.startEdit.setSelection(activity.startEdit.getText().toString().length());
                     SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
                 }
    	 }
     }       
     // Both fields are read, so the button reflects the pair. Example: start "5" and end ""
     // disables it; start "5" and end "." also disables it.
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
