package com.privenex.document.extension.actionbar;

import android.view.View;

// Marks the given view as selected.
final class SelectPanelViewRunnable implements Runnable {

    final PenToolbarController owner;
    private final View view;

    SelectPanelViewRunnable(PenToolbarController penToolbarController, View clickedView) {
        owner = penToolbarController;
        // A null view is accepted; run() then does nothing and leaves the current selection as it
        // is.
        view = clickedView;
    }

    @Override
    public final void run() {
        // Activate the selected state if there is a view.
        if (view != null) {
            view.setSelected(true);
        }
    }
}
