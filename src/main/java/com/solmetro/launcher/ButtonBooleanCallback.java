/*
 * Subscriber that shows or hides the launcher button whenever a Boolean event arrives, passing the
 * value straight to setLauncherVisible.
 */
package com.solmetro.launcher;

import com.solmetro.launcher.utils.Subscriber;

class ButtonBooleanCallback implements Subscriber<Boolean> {
    final LauncherButton launcherButton;

    ButtonBooleanCallback(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void onEvent(Boolean enabled) {
        this.launcherButton.setLauncherVisible(enabled);
    }
}
