/*
 * Subscriber that calls the button's onResume only when a true value arrives; false values do
 * nothing.
 */
package com.solmetro.launcher;

import com.solmetro.launcher.utils.Subscriber;

class ButtonResumeCallback implements Subscriber<Boolean> {
    final LauncherButton launcherButton;

    ButtonResumeCallback(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void onEvent(Boolean visible) {
        if (visible) {
            launcherButton.onResume();
        }
    }
}
