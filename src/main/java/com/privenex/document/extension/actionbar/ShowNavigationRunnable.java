package com.privenex.document.extension.actionbar;

/**
 * Deferred task that DocumentActionBarController posts when annotation mode is checked; when run,
 * it shows the controller's navigationBar if one exists.
 */
final class ShowNavigationRunnable implements Runnable {
    final DocumentActionBarController controller;

    ShowNavigationRunnable(DocumentActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.navigationBar != null) {
            controller.navigationBar.show();
        }
    }
}
