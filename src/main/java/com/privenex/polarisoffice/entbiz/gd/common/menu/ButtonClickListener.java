package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.view.View;

/**
 * Forwards clicks on the popup's buttons to the popup.
 */
final class ButtonClickListener implements View.OnClickListener {
    final EditToolbarPopup popup;
    ButtonClickListener(EditToolbarPopup parent) {
        popup = parent;
    }

    @Override
    public final void onClick(View view) {
        // The view id is passed as the button id, so each button view must carry its command id.
        popup.onButtonClicked(view.getId());
    }
}
