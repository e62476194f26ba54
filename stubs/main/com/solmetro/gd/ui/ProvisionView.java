package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's provisioning (activation) screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class ProvisionView extends BaseUiView {

    public ProvisionView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
