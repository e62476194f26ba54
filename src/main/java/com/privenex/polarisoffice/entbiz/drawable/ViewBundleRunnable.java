/*
 * Runnable that defers opening a document: when run, it passes the Bundle captured at construction
 * to OfficeViewLauncher.openDocument.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.os.Bundle;

final class ViewBundleRunnable implements Runnable {
    final OfficeViewLauncher launcher;
    private final Bundle bundle;

    ViewBundleRunnable(OfficeViewLauncher launcher, Bundle bundle) {
        this.launcher = launcher;
        this.bundle = bundle;
    }

    public final void run() {
        launcher.openDocument(bundle);
    }
}
