/*
 * Main-thread task that applies the lists the DebouncedUpdater holds when it runs, not those it
 * held when posted.
 */
package com.solmetro.launcher.controller;

class PendingUpdate implements Runnable {
    PendingUpdate(DebouncedUpdater updater) {
        super();

        this.updater = updater;
    }

    @Override
    public void run() {
        updater.controller.replaceSections(updater.pendingSections, updater.pendingApps);
    }

    final DebouncedUpdater updater;
}
