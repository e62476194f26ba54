package com.privenex.filemanager;

import android.widget.PopupWindow;

/**
 * Calls the activity's onResume method once a popup has been dismissed.
 */
final class ResumeOnDismissListener implements PopupWindow.OnDismissListener {
    final FmFileTreeListActivity activity;

    ResumeOnDismissListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Calls onResume directly, outside the normal lifecycle, so the screen is refreshed after
        // the popup closes.
        activity.onResume();
    }
}
