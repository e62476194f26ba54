/*
 * Moves focus to the menu view of the row above a given position and plays a click sound. It then
 * ends the adapter's focus move whether or not focus moved.
 */
package com.privenex.filemanager;

import android.view.SoundEffectConstants;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class FavoriteFocusPrevRunnable implements Runnable
{
    final FavoriteStoreAdapter adapter;

    private final int position;

    FavoriteFocusPrevRunnable(FavoriteStoreAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run()
    {
        int firstVisiblePosition = adapter.listView.getFirstVisiblePosition();
        // Child index of the previous row: position 5 with first visible position 3 gives child 1.
        View rowView = adapter.listView.getChildAt(position - 1 - firstVisiblePosition);
        View infoView = rowView != null ? rowView.findViewById(ViewIds.menuView) : null;
        // A menu view that is hidden or gone is skipped, and focus stays where it is.
        if (infoView != null && infoView.getVisibility() == View.VISIBLE)
        {
            infoView.requestFocus();
            infoView.playSoundEffect(SoundEffectConstants.CLICK);
        }
        FavoriteStoreAdapter.endFocusMove(adapter);
    }
}
