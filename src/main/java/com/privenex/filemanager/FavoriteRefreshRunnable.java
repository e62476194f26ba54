/*
 * When run, opens the create-folder dialog of the favorite-list activity it was built with.
 */
package com.privenex.filemanager;

final class FavoriteRefreshRunnable implements Runnable
{
    final FmFavoriteFileListActivity activity;

    FavoriteRefreshRunnable(FmFavoriteFileListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.showCreateFolderDialog();
    }
}
