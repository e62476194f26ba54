/*
 * Click listener that opens the launch pad through the owning LauncherButton on every tap of the
 * view.
 */
package com.solmetro.launcher;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final LauncherButton launcherButton;

    ButtonClickListener(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void onClick(View v) {
        launcherButton.launchLaunchPad();
    }
}
