/*
 * Click handler for the navigation list's dialog that drops the highlight from the item last
 * long-pressed, resets its background, forgets that view and closes the dialog.
 */
package com.privenex.filemanager.navigation;

import android.view.View;
import android.view.View.OnClickListener;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

final class ClearSelectionClickListener implements OnClickListener {
    final UiFileManagerNavigationList list;

    ClearSelectionClickListener(UiFileManagerNavigationList navigationList) {
        this.list = navigationList;
    }

    @Override
    public final void onClick(View v) {
        if (this.list.touchedView != null) {
            this.list.touchedView.setSelected(false);
            // The background is chosen from the state read back after setSelected(false), so a
            // cleared item gets the normal background.
            if (this.list.touchedView.isSelected()) {
                this.list.touchedView.setBackgroundResource(DrawableIds.selectedItemBackground);
            } else {
                this.list.touchedView.setBackgroundResource(DrawableIds.normalItemBackground);
            }
        }
        // Cleared even when no item was touched, so the next press starts with no selection.
        this.list.touchedView = null;
        this.list.dialog.dismiss();
    }
}
