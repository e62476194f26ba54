package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's block, wipe and wait screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class GDBlockView extends BaseUiView {

    public GDBlockView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
