package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's activation unlock screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class ActivationUnlockView extends BaseUiView {

    public ActivationUnlockView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
