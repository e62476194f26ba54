/*
 * Measures the current icon at its natural size and sets the left padding to its width plus its
 * own horizontal padding. The edit text's current top, right and bottom padding are kept, and all
 * four values go to ApplyShowIconRunnable on the UI thread.
 */
package com.privenex.document.sheet.padding;

final class ShowIconRunnable implements Runnable
{
    final IconPaddingHelper helper;

    ShowIconRunnable(final IconPaddingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        // measure(0, 0) passes unspecified measure specs, so the icon reports its natural width
        // even while hidden.
        helper.currentIcon.measure(0, 0);
        int measuredWidth = helper.currentIcon.getMeasuredWidth() + helper.currentIcon.getPaddingLeft() + helper.currentIcon.getPaddingRight();
        int paddingTop = helper.editText.getPaddingTop();
        int paddingRight = helper.editText.getPaddingRight();
        int paddingBottom = helper.editText.getPaddingBottom();
        helper.activity.runOnUiThread(new ApplyShowIconRunnable(this, measuredWidth, paddingTop, paddingRight, paddingBottom));
    }
}
