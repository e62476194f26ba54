/*
 * Posted to the edit text, this hands the current-icon hide step to the activity's UI thread
 * through HideIconUiRunnable.
 */
package com.privenex.document.sheet.padding;

final class HideIconRunnable implements Runnable
{
    final IconPaddingHelper helper;

    HideIconRunnable(final IconPaddingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        helper.activity.runOnUiThread(new HideIconUiRunnable(this));
    }
}
