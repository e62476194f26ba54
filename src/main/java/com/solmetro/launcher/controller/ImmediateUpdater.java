package com.solmetro.launcher.controller;

import java.util.ArrayList;

/* Applies the first update directly, later updates are posted to the main thread. */
class ImmediateUpdater implements SectionUpdater {
    ImmediateUpdater(LauncherController controller) {
        super();

        this.controller = controller;
    }

    @Override
    public void update(ArrayList sections, ArrayList quickActions) {
        controller.replaceSections(sections, quickActions);
        // Replaces itself after one use, so only the first rebuild runs on the calling thread.
        controller.sectionUpdater = new DebouncedUpdater(controller);
    }

	final LauncherController controller;
}
