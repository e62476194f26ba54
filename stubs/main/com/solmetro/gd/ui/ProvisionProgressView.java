package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's provisioning progress screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class ProvisionProgressView extends BaseUiView {

    public ProvisionProgressView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
