/*
 * Compares old and new sizes so that a move without a resize is ignored, and schedules an update
 * only while the button has a container.
 */
package com.solmetro.launcher;

import android.view.View;

/**
 * Repositions the launcher button when the container it sits in changes size.
 */
class ContainerLayoutChangeListener implements View.OnLayoutChangeListener {
    final LauncherButton launcherButton;

    ContainerLayoutChangeListener(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: bounds going from 0..100 to 10..110 keep a width of 100, so nothing is
        // scheduled.
        boolean resized = (right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop);
        if (resized && launcherButton.container != null) {
            launcherButton.scheduleLayoutUpdate();
        }
    }
}
