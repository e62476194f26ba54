/*
 * Dismisses the coach mark on click. It records the mark as shown, animates removal of the given
 * view, detaches the coach-mark container and makes the button visible again.
 */
package com.solmetro.launcher;

import android.view.View;

class ButtonRemoveTask implements View.OnClickListener {
    final LauncherButton launcherButton;
    final View view;

    ButtonRemoveTask(LauncherButton launcherButton, View view) {
        this.launcherButton = launcherButton;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A null container means the mark was already dismissed, so repeated clicks do nothing.
        if (launcherButton.coachMarkContainer != null) {
            CoachMarks.markShown(1);
            launcherButton.coachMarkContainer.setLayoutTransition(launcherButton.new ButtonLayoutTransition());
            launcherButton.coachMarkContainer.removeView(view);
            launcherButton.container.removeView(launcherButton.coachMarkContainer);
            launcherButton.coachMarkContainer = null;
            launcherButton.setLauncherVisible(true);
        }
    }
}
