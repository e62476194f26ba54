/*
 * Reacts to position updates by moving the button's margins when a stored position exists, then
 * reapplying visibility and logging the change.
 */
package com.solmetro.launcher;

import android.graphics.Point;

import com.solmetro.launcher.utils.GDLogger;

class ButtonPositionListener implements OnPositionChangedListener {
    final LauncherButton launcherButton;

    ButtonPositionListener(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void onPositionChanged(Point position, boolean custom) {
        // Without a stored position the margins stay as they are, but visibility is still
        // re-evaluated.
        if (custom) {
            this.launcherButton.setButtonMargins(position.x, position.y);
        }

        this.launcherButton.applyVisibility();
        GDLogger.logInfoTagged(LauncherButton.class, "LAUNCHER_LIB", "onPositionUpdated pos: " + position + ", valid: " + custom);
    }
}
