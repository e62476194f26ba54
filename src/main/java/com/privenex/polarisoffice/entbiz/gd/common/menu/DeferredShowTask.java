package com.privenex.polarisoffice.entbiz.gd.common.menu;

/**
 * Task that refreshes the popup if the fragment still has its
 * engine interface.
 */
final class DeferredShowTask implements Runnable {
    final EditToolbarPopup popup;
    DeferredShowTask(EditToolbarPopup menu) {
        popup = menu;
    }

    @Override
    public final void run() {
        // Skips the refresh when the fragment's engine interface is null by the time the task
        // runs.
        if (popup.viewerFragment.evInterface != null) {
            popup.refresh();
        }
    }
}
