package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's split billing tutorial screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class SplitBillingView extends BaseUiView {

    public SplitBillingView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
