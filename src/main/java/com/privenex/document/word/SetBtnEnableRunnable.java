/*
 * Posted task that, when run, sends SET_BTN_ENABLE with no arguments to the page layout activity's
 * action bar, undoing SetBtnDisableRunnable.
 */
package com.privenex.document.word;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SetBtnEnableRunnable
    implements Runnable
{
    public void run()
    {
        activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
    }
    
    final PageLayoutActivity activity;
    
    SetBtnEnableRunnable(PageLayoutActivity activity)
    {
        this.activity = activity;
    }
}
