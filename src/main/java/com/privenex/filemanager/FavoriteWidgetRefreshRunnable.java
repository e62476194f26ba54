/*
 * When run, refreshes the navigation list of the favorite-list activity it was built with.
 */
package com.privenex.filemanager;

final class FavoriteWidgetRefreshRunnable implements Runnable
{
    final FmFavoriteFileListActivity activity;

    FavoriteWidgetRefreshRunnable(FmFavoriteFileListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.navigationList.refresh();
    }
}
