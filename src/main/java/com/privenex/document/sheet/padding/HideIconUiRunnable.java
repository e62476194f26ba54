/*
 * Hides the current icon and restores all four edit text paddings captured when IconPaddingHelper
 * was constructed, removing the space reserved for the icon.
 */
package com.privenex.document.sheet.padding;

import android.view.View;

final class HideIconUiRunnable implements Runnable
{
    final HideIconRunnable parent;

    HideIconUiRunnable(final HideIconRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        parent.helper.currentIcon.setVisibility(View.GONE);
        parent.helper.editText.setPadding(parent.helper.paddingLeft, parent.helper.paddingTop, parent.helper.paddingRight, parent.helper.paddingBottom);
    }
}
