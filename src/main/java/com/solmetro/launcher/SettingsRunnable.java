/*
 * Runnable that, when run, calls onSettingsCommand on the given HostingApp's onCommandCallback.
 */
package com.solmetro.launcher;

class SettingsRunnable implements Runnable {
    final HostingApp hostingApp;

    SettingsRunnable(HostingApp hostingApp) {
        this.hostingApp = hostingApp;
    }

    @Override
    public void run() {
        hostingApp.onCommandCallback.onSettingsCommand();
    }
}
