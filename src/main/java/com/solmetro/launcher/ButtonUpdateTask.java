/*
 * Runnable that makes the owning LauncherButton show its button when run.
 */
package com.solmetro.launcher;

class ButtonUpdateTask implements Runnable {
    final LauncherButton launcherButton;

    ButtonUpdateTask(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void run() {
        launcherButton.showButton();
    }
}
