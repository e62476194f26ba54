package com.privenex.document.extension.actionbar;

import android.view.View;

// Popup item handler that hides the pen options and enters delete-table mode.
final class PopupCancelClickListener implements View.OnClickListener {

    final PenToolbar owner;

    PopupCancelClickListener(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void onClick(View view) {
        // Hide the pen options panel and enter table-delete mode.
        owner.saveAndHidePenOptions();
        owner.deselectAllButtons();
        // Options are saved and hidden and buttons deselected before delete-table mode starts. The
        // eraser popup is closed last, and only if it was created.
        owner.deleteTableMode();

        // Dismiss the popup if it is open.
        if (owner.eraserPopupWindow != null) {
            owner.eraserPopupWindow.dismiss();
        }
    }
}
