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
    
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Writes the last nonzero value recorded by PageLayoutHandler into the wheel named by
        // spareInt, codes 2 to 5. Any other code returns without change.
        switch (activity.spareInt)
        {
        default:
            return;
            
        case 2:
            
            activity.topWheel.setFloatValue(activity.spareFloat);
            break;
            
        case 3:
            
            activity.bottomWheel.setFloatValue(activity.spareFloat);
            break;
            
        case 4:
            
            activity.leftWheel.setFloatValue(activity.spareFloat);
            break;
            
        case 5:
            
            activity.rightWheel.setFloatValue(activity.spareFloat);
            break;
        }
    }
}
