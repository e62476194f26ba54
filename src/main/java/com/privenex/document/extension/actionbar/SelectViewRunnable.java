package com.privenex.document.extension.actionbar;

import android.view.View;

// Marks the given view as selected.
final class SelectViewRunnable implements Runnable {

    final PenToolbar owner;
    private final View view;

    SelectViewRunnable(PenToolbar penToolbar, View clickedView) {
        owner = penToolbar;
        // A null view is accepted; run() then does nothing and leaves the selection untouched.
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
