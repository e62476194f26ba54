/*
 * Applies, on the UI thread, the padding that ShowExtraRunnable computed, then makes the helper's
 * extra icon visible.
 */
package com.privenex.document.sheet.padding;

import android.view.View;

final class ApplyShowExtraRunnable implements Runnable
{
    final ShowExtraRunnable parent;
    private final int editTextLeftPadding;
    private final int editTextTopPadding;
    private final int editTextRightPadding;
    private final int editTextBottomPadding;

    ApplyShowExtraRunnable(final ShowExtraRunnable parent, final int editTextLeftPadding, final int editTextTopPadding, final int editTextRightPadding, final int editTextBottomPadding)
    {
        this.parent = parent;
        this.editTextLeftPadding = editTextLeftPadding;
        this.editTextTopPadding = editTextTopPadding;
        this.editTextRightPadding = editTextRightPadding;
        this.editTextBottomPadding = editTextBottomPadding;
    }

    @Override
    public final void run()
    {
        // The four values are set exactly as captured. The right value is the measured width of
        // the extra icon plus its own horizontal padding, so the text stops short of where the
        // icon appears. Padding is set before the icon becomes visible.
        parent.helper.editText.setPadding(editTextLeftPadding, editTextTopPadding, editTextRightPadding, editTextBottomPadding);
        parent.helper.extraIcon.setVisibility(View.VISIBLE);
    }
}
