package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's learn-more screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class LearnMoreView extends BaseUiView {

    public LearnMoreView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
