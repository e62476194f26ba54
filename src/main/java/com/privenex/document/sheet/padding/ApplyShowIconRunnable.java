/*
 * Applies, on the UI thread, the padding that ShowIconRunnable computed, then makes the helper's
 * current icon visible.
 */
package com.privenex.document.sheet.padding;

import android.view.View;

final class ApplyShowIconRunnable implements Runnable
{
    final ShowIconRunnable parent;
    private final int editTextLeftPadding;
    private final int editTextTopPadding;
    private final int editTextRightPadding;
    private final int editTextBottomPadding;

    ApplyShowIconRunnable(final ShowIconRunnable parent, final int editTextLeftPadding, final int editTextTopPadding, final int editTextRightPadding, final int editTextBottomPadding)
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
        // The left value is the current icon's measured width plus its own horizontal padding,
        // which keeps the text clear of the icon. The other three sides keep the edit text's
        // padding as read when measuring.
        parent.helper.editText.setPadding(editTextLeftPadding, editTextTopPadding, editTextRightPadding, editTextBottomPadding);
        parent.helper.currentIcon.setVisibility(View.VISIBLE);
    }
}
