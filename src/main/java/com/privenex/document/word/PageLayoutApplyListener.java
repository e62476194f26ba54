package com.privenex.document.word;

import android.content.DialogInterface;

final class PageLayoutApplyListener
    implements DialogInterface.OnClickListener
{
    final PageLayoutActivity activity;
    
    PageLayoutApplyListener(PageLayoutActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        // Writes the last nonzero value recorded by PageLayoutHandler into the wheel named by
        // spareInt, codes 2 to 5. Any other code returns without change. In inches the handler
        // keeps tenths, which the wheels show divided by 10, as the activity's own setters do.
        // The wheel is marked pending so the value put back reaches the handler, which keeps it.
        float value = activity.metricUnits ? activity.spareFloat : activity.spareFloat / 10.0F;
        switch (activity.spareInt)
        {
        default:
            return;
            
        case 2:
            
            activity.topWheel.markPending();
            activity.topWheel.setFloatValue(value);
            break;
            
        case 3:
            
            activity.bottomWheel.markPending();
            activity.bottomWheel.setFloatValue(value);
            break;
            
        case 4:
            
            activity.leftWheel.markPending();
            activity.leftWheel.setFloatValue(value);
            break;
            
        case 5:
            
            activity.rightWheel.markPending();
            activity.rightWheel.setFloatValue(value);
            break;
        }
    }
}
