package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import android.widget.PopupWindow;

/**
 * Deselects the anchor view and clears its touch listener when the dropdown is dismissed.
 */
final class DismissListener implements PopupWindow.OnDismissListener {

    final DropdownMenu menu;

    DismissListener(DropdownMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onDismiss() {
        // Clearing is posted, so the anchor keeps consuming touches until the current event has
        // been handled.
        menu.anchor.post(new ClearTouchRunnable(this));
        menu.anchor.setSelected(false);
    }
}
