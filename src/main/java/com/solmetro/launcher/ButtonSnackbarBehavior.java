/*
 * CoordinatorLayout behavior that keeps the launcher button above a snackbar. It declares a
 * dependency only on SnackbarLayout views, and when one changes it shifts the button up by the
 * overlap.
 */
package com.solmetro.launcher;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageButton;

class ButtonSnackbarBehavior extends CoordinatorLayout.Behavior<ImageButton> {
    final LauncherButton launcherButton;

    ButtonSnackbarBehavior(LauncherButton launcherButton) {
        this.launcherButton = launcherButton;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageButton child, View dependency) {
        return dependsOnSnackbar(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageButton child, View dependency) {
        return adjustForSnackbar(parent, child, dependency);
    }

    public boolean adjustForSnackbar(CoordinatorLayout parent, ImageButton child, View dependency) {
        // Overlap of the snackbar with the space below the button; for example parent 1000, button
        // bottom 950 and snackbar 120 give 120 - 50 = 70.
        final int minOffset = dependency.getHeight() - (parent.getHeight() - child.getBottom());
        if (minOffset > 0) {
            // Tracks the snackbar's own slide and is clamped so the button never drops below its
            // laid-out spot; translation 0 with overlap 70 gives -70.
            child.setTranslationY(Math.min(0.0F, dependency.getTranslationY() - minOffset));
        }
        return true;
    }

    public boolean dependsOnSnackbar(CoordinatorLayout parent, ImageButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }
}
