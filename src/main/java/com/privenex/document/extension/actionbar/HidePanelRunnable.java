package com.privenex.document.extension.actionbar;

import android.view.View;

// Hides the pen options scroll view.
final class HidePanelRunnable implements Runnable {

    final PenToolbarController owner;

    HidePanelRunnable(PenToolbarController penToolbarController) {
        owner = penToolbarController;
    }

    @Override
    public final void run() {
        // Save the pen options, hide the panel and clear all selections.
        owner.savePenOptions();
        owner.penOptionsScroll.setVisibility(View.GONE);
        owner.clearSelection();
    }
}
