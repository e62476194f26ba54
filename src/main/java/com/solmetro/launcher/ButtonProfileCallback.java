/*
 * Subscriber that re-evaluates the launcher button's visibility whenever an Event is published to
 * it, ignoring the event's contents.
 */
package com.solmetro.launcher;

import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.Subscriber;

class ButtonProfileCallback implements Subscriber<Event> {
    final LauncherButton launcherButton;

    ButtonProfileCallback(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public void onEvent(Event event) {
        launcherButton.applyVisibility();
    }
}
