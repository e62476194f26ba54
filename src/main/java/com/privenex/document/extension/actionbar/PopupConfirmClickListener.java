package com.privenex.document.extension.actionbar;

import android.view.View;

// Popup item handler that hides the pen options and enters table-draw mode.
final class PopupConfirmClickListener implements View.OnClickListener {

    final PenToolbar owner;

    PopupConfirmClickListener(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void onClick(View view) {
        // Hide the pen options panel and enter table-draw mode.
        owner.saveAndHidePenOptions();
        // Options are saved and hidden and buttons deselected before table-draw mode starts. The
        // eraser popup is closed last, and only if it was created.
        owner.deselectAllButtons();

        owner.drawTableMode();

        // Dismiss the popup if it is open.
        if (owner.eraserPopupWindow != null) {
            owner.eraserPopupWindow.dismiss();
        }
    }
}
