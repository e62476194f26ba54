/*
 * Hides the extra icon and restores all four edit text paddings captured when IconPaddingHelper
 * was constructed, removing the space reserved for the icon.
 */
package com.privenex.document.sheet.padding;

import android.view.View;

final class HideExtraUiRunnable implements Runnable
{
    final HideExtraRunnable parent;

    HideExtraUiRunnable(final HideExtraRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        parent.helper.extraIcon.setVisibility(View.GONE);
        parent.helper.editText.setPadding(parent.helper.paddingLeft, parent.helper.paddingTop, parent.helper.paddingRight, parent.helper.paddingBottom);
    }
}
