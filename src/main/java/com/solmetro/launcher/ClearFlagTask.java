/*
 * Runnable that restores touch input to the button's activity window by clearing
 * FLAG_NOT_TOUCHABLE, and does nothing when no activity is attached.
 */
package com.solmetro.launcher;

import android.view.WindowManager;

class ClearFlagTask implements Runnable {
    final LauncherButton launcherButton;

    ClearFlagTask(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void run() {
        if (launcherButton.activity != null) {
            launcherButton.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
