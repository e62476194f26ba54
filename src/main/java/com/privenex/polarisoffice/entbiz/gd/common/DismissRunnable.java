/*
 * Closes a cell edit popup when posted, so the dismissal runs later on the thread that runs it.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class DismissRunnable implements Runnable {

    final CellEditPopup dialog;

    DismissRunnable(CellEditPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
