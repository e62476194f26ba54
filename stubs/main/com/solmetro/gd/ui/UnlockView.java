package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's unlock screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class UnlockView extends BaseUiView {

    public UnlockView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
