/*
 * Posted task that, when run, sends SET_BTN_DISABLE with no arguments to the page layout
 * activity's action bar.
 */
package com.privenex.document.word;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SetBtnDisableRunnable
    implements Runnable
{
    public void run()
    {
        activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
    }
    
    final PageLayoutActivity activity;
    
    SetBtnDisableRunnable(PageLayoutActivity activity)
    {
        this.activity = activity;
    }
}
