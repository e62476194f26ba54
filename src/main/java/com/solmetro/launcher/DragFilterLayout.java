/*
 * Frame layout that keeps drag events carrying the launcher's own data MIME type away from its
 * children; other drags are dispatched normally.
 */
package com.solmetro.launcher;

import android.content.Context;
import android.view.DragEvent;
import android.widget.FrameLayout;

class DragFilterLayout extends FrameLayout {

    final LauncherButton launcherButton;

    DragFilterLayout(LauncherButton launcherButton, Context context) {
        super(context);
        this.launcherButton = launcherButton;
    }

    @Override
    public boolean dispatchDragEvent(DragEvent ev) {
        boolean disableDrag = false;
        if (ev.getClipDescription() != null) {
            disableDrag = ev.getClipDescription().hasMimeType("com.solmetro.launcher/launcher-data");
        }
        // Returning false for launcher drags tells the framework this view does not take them.
        return !disableDrag && super.dispatchDragEvent(ev);
    }
}
