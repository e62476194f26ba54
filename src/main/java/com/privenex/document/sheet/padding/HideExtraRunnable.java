/*
 * Posted to the edit text, this hands the extra-icon hide step to the activity's UI thread through
 * HideExtraUiRunnable.
 */
package com.privenex.document.sheet.padding;

final class HideExtraRunnable implements Runnable
{
    final IconPaddingHelper helper;

    HideExtraRunnable(final IconPaddingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        helper.activity.runOnUiThread(new HideExtraUiRunnable(this));
    }
}
