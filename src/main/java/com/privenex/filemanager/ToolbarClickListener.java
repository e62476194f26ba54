/*
 * Puts the activity into search mode each time the toolbar view is clicked.
 */
package com.privenex.filemanager;

import android.view.View;

/**
 * Enters search mode when clicked.
 */
final class ToolbarClickListener implements View.OnClickListener {
    final FmFileTreeListActivity activity;

    ToolbarClickListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.enterSearchMode();
    }
}
