/*
 * Runnable that, when run, passes the Bundle captured at construction to
 * OfficeViewLauncher.openFromIntent rather than openDocument.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.os.Bundle;

final class ViewStartRunnable implements Runnable {
    final OfficeViewLauncher launcher;
    private final Bundle bundle;

    ViewStartRunnable(OfficeViewLauncher launcher, Bundle bundle) {
        this.launcher = launcher;
        this.bundle = bundle;
    }

    public final void run() {
        launcher.openFromIntent(bundle);
    }
}
