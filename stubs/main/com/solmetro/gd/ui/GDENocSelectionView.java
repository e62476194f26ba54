package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's NOC selection screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class GDENocSelectionView extends BaseUiView {

    public GDENocSelectionView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
