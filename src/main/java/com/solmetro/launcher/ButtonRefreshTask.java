/*
 * Runnable that asks the owning LauncherButton to recompute its position when run.
 */
package com.solmetro.launcher;

class ButtonRefreshTask implements Runnable {
    final LauncherButton launcherButton;

    ButtonRefreshTask(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void run() {
        launcherButton.updatePosition();
    }
}
