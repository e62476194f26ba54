package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetCFTextDateDuplicateSecondWatcher
 implements TextWatcher
{

 final SheetCFTextDateDuplicateActivity activity;

 SheetCFTextDateDuplicateSecondWatcher(SheetCFTextDateDuplicateActivity sheetcftextdateduplicateactivity)
 {
     activity = sheetcftextdateduplicateactivity;
 }

 public final void afterTextChanged(Editable editable)
 {
     int start;
     boolean flag = false;
     String s1;
     if (editable.length() != 0)
     {
         // Same gate as the start field: the length is compared with minRange, and with minRange 1
         // or lower any non-empty text is parsed.
         start = activity.endEdit.getText().toString().length();
         boolean flag1;
    	 if (start >= activity.minRange)
             flag1 = true;
         else
         if (activity.minRange < 0)
             if (start == -1 + activity.minRange)
                 flag1 = true;
             else
                 flag1 = false;
         else
             flag1 = false;
    	 if(flag1)
    	 {
             flag = false;
             try
             {                            
                 // Unparsable end text becomes minRange when it contains a minus sign, otherwise
                 // maxRange.
                 start = Integer.valueOf(activity.endEdit.getText().toString()).intValue();
             }
             catch (NumberFormatException e)
             {
                 if(activity.endEdit.getText().toString().contains("-"))
                     activity.endEdit.setText((new StringBuilder()).append("").append(activity.minRange).toString());
                 else
                     activity.endEdit.setText((new StringBuilder()).append("").append(activity.maxRange).toString());  
                 flag = true;
                 SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
             }
             if(!flag)
                 if (start < activity.minRange|| start > activity.maxRange)
                 {
                	 // Out-of-range values are clamped into minRange to maxRange; setText
                	 // re-enters this watcher, which then finds the value in range.
                	 start = Math.min(Math.max(start, activity.minRange), activity.maxRange);
                     activity.endEdit.setText(String.format("%d", new Object[] {
                         Integer.valueOf(start)
                     }));
                     activity.endEdit.setSelection(activity.endEdit.getText().toString().length());
                     SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
                 }
    	 }
     }
     // The button is enabled only when both fields hold something besides spaces, dots or minus
     // signs.
     s1 = activity.startEdit.getText().toString();
     String s2 = activity.endEdit.getText().toString();
     if (s1.length() == 0 || s1.matches("^\\s*$")
             || s1.matches("^\\.*$")|| s1.matches("^\\-*$")
             || s2.length() == 0
             || s2.matches("^\\s*$")
             || s2.matches("^\\.*$")
             || s2.matches("^\\-*$"))
         activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
     else
         activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
 }

 public final void beforeTextChanged(CharSequence charsequence, int start,
         int i, int j)
 {
 }

 public final void onTextChanged(CharSequence charsequence, int start,
         int i, int j)
 {
 }
}
