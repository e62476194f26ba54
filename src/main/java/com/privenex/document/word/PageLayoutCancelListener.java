/*
 * Dialog button that marks the activity's margins as not valid and then calls onActionBarEvent(0),
 * so that event already sees marginsValid as false.
 */
package com.privenex.document.word;

import android.content.DialogInterface;

final class PageLayoutCancelListener
    implements DialogInterface.OnClickListener
{
    final PageLayoutActivity activity;
    
    PageLayoutCancelListener(PageLayoutActivity activity)
    {
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialog, int which)
    { 
        activity.marginsValid = false;
        activity.onActionBarEvent(0);
    }
}
