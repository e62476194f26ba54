/*
 * Runnable that, when run, calls OfficeViewLauncher.openDocument with a null Bundle instead of a
 * captured one.
 */
package com.privenex.polarisoffice.entbiz.drawable;

final class ViewResetRunnable implements Runnable {
    final OfficeViewLauncher launcher;

    ViewResetRunnable(OfficeViewLauncher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.openDocument(null);
    }
}
