package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetCFTextDateDuplicateFirstWatcher
 implements TextWatcher
{

 final SheetCFTextDateDuplicateActivity activity;

 SheetCFTextDateDuplicateFirstWatcher(SheetCFTextDateDuplicateActivity sheetcftextdateduplicateactivity)
 {
     activity = sheetcftextdateduplicateactivity;
 }

 public final void afterTextChanged(Editable editable)
 {
     int start = 0;
     boolean flag = false;
     String s3;
     if (editable.length() != 0)
     {
         // The length gate uses minRange, the same bound later applied to the value. With minRange
         // 1 or lower, any non-empty text is parsed.
         start = activity.startEdit.getText().toString().length();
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
                 // Unparsable text such as "-" alone or an overflowing number becomes minRange if
                 // it holds a minus sign, else maxRange.
                 start = Integer.valueOf(activity.startEdit.getText().toString()).intValue();
             }
             catch (NumberFormatException e)
             {
                 if(activity.startEdit.getText().toString().contains("-"))
                     activity.startEdit.setText((new StringBuilder()).append("").append(activity.minRange).toString());
                 else
                     activity.startEdit.setText((new StringBuilder()).append("").append(activity.maxRange).toString());  
                 flag = true;
                 SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
             }
             if(!flag)
                 if (start < activity.minRange|| start > activity.maxRange)
                 {
                	 start = Math.min(Math.max(start, activity.minRange), activity.maxRange);
                     activity.startEdit.setText(String.format("%d", new Object[] {
                         Integer.valueOf(start)
                     }));
                     activity.startEdit.setSelection(activity.startEdit.getText().toString().length());
                     SheetCFTextDateDuplicateActivity.showRangeMessage(activity);
                 }
    	 }
     }       
     // Both fields are checked, because this field's edit can enable or disable the button for the
     // pair. Unlike the single-input watcher, empty text is not refilled.
     s3 = activity.startEdit.getText().toString();
     String s4 = activity.endEdit.getText().toString();
     if (s3.length() == 0 || s3.matches("^\\s*$")
             || s3.matches("^\\.*$")|| s3.matches("^\\-*$")
             || s4.length() == 0
             || s4.matches("^\\s*$")
             || s4.matches("^\\.*$")
             || s4.matches("^\\-*$"))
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
