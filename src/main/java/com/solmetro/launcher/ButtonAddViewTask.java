/*
 * Deferred task that clears the button's pending-task reference and, if a container exists, adds
 * the coach-mark container at full size with a one-shot layout transition.
 */
package com.solmetro.launcher;

import android.support.design.widget.CoordinatorLayout;

class ButtonAddViewTask implements Runnable {
    final LauncherButton launcherButton;

    ButtonAddViewTask(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void run() {
        // Cleared first, so the button sees no pending task even when there is no container.
        launcherButton.delayedTask = null;
        if (launcherButton.container != null) {
            launcherButton.container.setLayoutTransition(launcherButton.new ButtonLayoutTransition());
            launcherButton.container.addView(launcherButton.coachMarkContainer, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
