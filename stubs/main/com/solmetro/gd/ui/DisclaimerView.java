package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's disclaimer screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class DisclaimerView extends BaseUiView {

    public DisclaimerView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
