/*
 * Puts the activity into search mode whenever the watched view gains focus. Losing focus does
 * nothing.
 */
package com.privenex.filemanager;

import android.view.View;

/**
 * Enters search mode when the view gains focus.
 */
final class FocusLoadListener implements View.OnFocusChangeListener {
    final FmFileTreeListActivity activity;

    FocusLoadListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.enterSearchMode();
        }
    }
}
