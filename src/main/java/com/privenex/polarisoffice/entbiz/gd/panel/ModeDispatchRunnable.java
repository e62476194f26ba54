/*
 * Picks the binding method for the current view mode (0, 1 or 2) and passes it the controller's
 * gridViews; any other mode does nothing. viewMode is read when run() executes, not when the
 * runnable is created.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class ModeDispatchRunnable implements Runnable {

    final SymbolCategoryPanel controller;

    ModeDispatchRunnable(SymbolCategoryPanel controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.viewMode == 0) {
            controller.bindDefaultViews(this.controller.gridViews);
        } else if (this.controller.viewMode == 1) {
            controller.bindCompactViews(this.controller.gridViews);
        } else if (this.controller.viewMode == 2) {
            controller.bindWideViews(this.controller.gridViews);
        }
    }
}
