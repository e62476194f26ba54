/*
 * Gives a popup window a dismiss callback bound to the favorite-list activity; dismissing the
 * popup runs no code.
 */
package com.privenex.filemanager;

import android.widget.PopupWindow;

final class FavoriteDismissListener implements PopupWindow.OnDismissListener
{
    final FmFavoriteFileListActivity activity;

    FavoriteDismissListener(FmFavoriteFileListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
    }
}
