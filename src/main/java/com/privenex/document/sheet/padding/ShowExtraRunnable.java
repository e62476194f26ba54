/*
 * Measures the extra icon at its natural size and keeps the edit text's current left, top and
 * bottom padding. The right padding becomes the icon width plus the icon's own horizontal padding.
 * All four values go to ApplyShowExtraRunnable on the UI thread.
 */
package com.privenex.document.sheet.padding;

final class ShowExtraRunnable implements Runnable
{
    final IconPaddingHelper helper;

    ShowExtraRunnable(final IconPaddingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        helper.extraIcon.measure(0, 0);
        int left = helper.editText.getPaddingLeft();
        int top = helper.editText.getPaddingTop();
        int n = helper.extraIcon.getMeasuredWidth() + helper.extraIcon.getPaddingLeft() + helper.extraIcon.getPaddingRight();
        int bottom = helper.editText.getPaddingBottom();
        helper.activity.runOnUiThread(new ApplyShowExtraRunnable(this, left, top, n, bottom));
    }
}
