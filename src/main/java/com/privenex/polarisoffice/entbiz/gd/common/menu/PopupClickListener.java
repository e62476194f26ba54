package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

/**
 * Listens for click events on the menu buttons.
 */
final class PopupClickListener implements View.OnClickListener {    
    final ContextMenuPopup popup;
    PopupClickListener(ContextMenuPopup parent) {
        popup = parent;
    }

    @Override
    public final void onClick(View view) {
        // The view id is passed as the command id, and the result of handleCommand is ignored.
        popup.handleCommand(view.getId());
    }
}
