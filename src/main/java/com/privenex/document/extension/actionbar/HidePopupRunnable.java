package com.privenex.document.extension.actionbar;

import android.view.View;

// Hides the pen toolbar and resets the button states.
final class HidePopupRunnable implements Runnable {

    final PenToolbar owner;

    HidePopupRunnable(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final void run() {
        // Remove the toolbar from view and reset all button highlight states.
        owner.toolbarScrollView.setVisibility(View.GONE);
        // Button states are reset after the scroll view is gone, so no button stays highlighted
        // while the toolbar is hidden.
        owner.deselectAllButtons();
    }
}
