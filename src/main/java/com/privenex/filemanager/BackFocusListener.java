/*
 * Listens for focus changes on the search view. When focus is lost, it leaves search mode on the
 * activity right away. It then posts a BackFocusMenuRunnable that shows the right menu item again
 * and hides the search view.
 */
package com.privenex.filemanager;

import android.os.Handler;
import android.view.Menu;
import android.view.View;

/**
 * Restores the right-oriented ActionBar menu item when the SearchView loses focus.
 */
final class BackFocusListener implements View.OnFocusChangeListener {
    final FmFileTreeListActivity activity;
    private final Menu menu;

    BackFocusListener(FmFileTreeListActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            FmFileTreeListActivity.exitSearchMode(activity);
            // The Handler posts to the current thread's looper, so the menu change runs only after
            // this focus callback has returned.
            new Handler().post(new BackFocusMenuRunnable(this, menu));
        }
    }
}
