package com.privenex.document.extension.actionbar;

import android.view.View;

final class HideViewRunnable2 implements Runnable {
    final EditActionBarManager manager;

    HideViewRunnable2(EditActionBarManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the animated layout also gives up its space.
        manager.animLayout.setVisibility(View.GONE);
    }
}
