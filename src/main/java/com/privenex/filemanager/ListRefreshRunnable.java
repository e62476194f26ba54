package com.privenex.filemanager;

/**
 * Refreshes the navigation list of the activity.
 */
final class ListRefreshRunnable implements Runnable {
    final FmFileTreeListActivity activity;

    ListRefreshRunnable(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted so the refresh runs later on the handler's thread instead of inside the caller.
        activity.navigationList.refresh();
    }
}
