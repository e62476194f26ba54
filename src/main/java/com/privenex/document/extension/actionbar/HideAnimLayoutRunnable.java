package com.privenex.document.extension.actionbar;

import android.view.View;

/**
 * When run, sets the given EditActionBarManager's animLayout to GONE, so it is hidden and takes no
 * layout space.
 */
final class HideAnimLayoutRunnable implements Runnable {
    final EditActionBarManager manager;

    HideAnimLayoutRunnable(EditActionBarManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.animLayout.setVisibility(View.GONE);
    }
}
