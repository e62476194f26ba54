/*
 * Event bus subscriber that finishes the given launch pad activity when a visibility event
 * carrying false arrives; true leaves it open.
 */
package com.solmetro.launcher;

import com.solmetro.launcher.utils.Subscriber;

class LaunchPadCloseListener implements Subscriber {
    final LaunchPadActivity activity;

    LaunchPadCloseListener(LaunchPadActivity activity) {
        this.activity = activity;
    }

    public void onVisibilityChanged(Boolean value) {
        if (value == false)
            activity.finish();
    }

    @Override
    public void onEvent(Object event) {
        onVisibilityChanged((Boolean) event);
    }
}
