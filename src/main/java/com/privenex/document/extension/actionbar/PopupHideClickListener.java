package com.privenex.document.extension.actionbar;

import android.view.View;

// Popup item handler that hides the pen options and enters erase mode.
final class PopupHideClickListener implements View.OnClickListener {

    final PenToolbar owner;

    PopupHideClickListener(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void onClick(View view) {
        // Hide the pen options panel and enable erase mode.
        owner.deselectAllButtons();
        // Unlike the table handlers, buttons are deselected and all popups hidden before the
        // options are saved. The pen popup is closed last, if it exists.
        owner.hideAllPopups();
        owner.saveAndHidePenOptions();
        owner.eraseMode();

        // Dismiss the pen popup if it is open.
        if (owner.penPopupWindow != null) {
            owner.penPopupWindow.dismiss();
        }
    }
}
