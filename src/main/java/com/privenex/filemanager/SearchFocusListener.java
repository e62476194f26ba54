package com.privenex.filemanager;

import android.os.Handler;
import android.view.Menu;
import android.view.View;

/**
 * When the search view loses focus, leaves search mode and
 * shows the hidden menu item again.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
    /**
     * Runs when the search view loses focus.
     */
    final FmFileTreeListActivity activity;
    private final Menu menu;

    SearchFocusListener(FmFileTreeListActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Search mode ends at once. The menu change is posted so it runs after the focus
            // change has been dispatched; the Handler binds to the calling thread's looper.
            FmFileTreeListActivity.exitSearchMode(activity);
            new Handler().post(new SearchFocusMenuRunnable(this, menu));
        }
    }
}
