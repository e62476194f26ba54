package com.privenex.filemanager;

/**
 * Calls {@link android.app.Activity#invalidateOptionsMenu} when run,
 * so the options menu is redrawn.
 */
final class OptionsMenuRefreshRunnable implements Runnable {
    final FmFileTreeListActivity activity;

    OptionsMenuRefreshRunnable(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted, so the menu is rebuilt after the current event finishes.
        activity.invalidateOptionsMenu();
    }
}
