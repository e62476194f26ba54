/*
 * Relays stack-state events to the favorite-list activity. A settled stack may open the sliding
 * view, and an edge-state change enables or disables the navigation list items.
 */
package com.privenex.filemanager;

import com.privenex.uxcontrol.customwidget.StackStateListener;

final class FmFavoriteListListener implements StackStateListener
{
    final FmFavoriteFileListActivity activity;

    FmFavoriteListListener(FmFavoriteFileListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSettled()
    {
        FmFavoriteFileListActivity.openSlidingViewIfNeeded(activity);
    }

    @Override
    public final void onEdgeStateChanged(boolean isInitial)
    {
        activity.navigationList.setItemsEnabled(isInitial);
    }
}
