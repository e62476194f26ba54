/*
 * Receives a chosen condition as a message and stores it on the owning activity: msg.what becomes
 * the condition type and msg.arg1 the index. Conditions that need one input, and type 0 with index
 * 2, 4, 5 or 6, open a sub-activity with request code 0 and the INTCMD extra; every other choice
 * returns the result at once.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SheetCFHandler extends Handler
{
    final SheetCFActivity activity;
    
    SheetCFHandler( SheetCFActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage( Message msg)
    {
        int what = msg.arg1;
        
        activity.conditionType = msg.what;
        activity.conditionIndex = what;
        
        if( SheetCFActivity.needsOneInput( activity.conditionType, activity.conditionIndex)) {
            Intent intent = activity.createOneInputIntent();
            activity.putOneInputExtras( intent, activity.conditionType, activity.conditionIndex);
            intent.putExtra( "INTCMD", activity.command);
            activity.startActivityForResult( intent, 0);
        } else if( activity.conditionType == 0 && (activity.conditionIndex == 2 || activity.conditionIndex >= 4 && activity.conditionIndex <= 6)) {
            Intent intent = activity.createTextDateDuplicateIntent();
            activity.putOneInputExtras( intent, activity.conditionType, activity.conditionIndex);
            intent.putExtra( "INTCMD", activity.command);
            activity.startActivityForResult( intent, 0);
        } else {
            activity.returnResult();
        }
    }
}
