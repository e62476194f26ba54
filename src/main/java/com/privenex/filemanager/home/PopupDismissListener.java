/*
 * Whenever the popup closes, clears the activity's static state and deselects both the more and
 * menu buttons so neither stays shown as pressed.
 */
package com.privenex.filemanager.home;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final OfficeHomeActivity activity;

    PopupDismissListener(OfficeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.clearStaticState();
        this.activity.moreButton.setSelected(false);
        this.activity.menuButton.setSelected(false);
    }
}
