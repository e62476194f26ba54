package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's activation delegate selection screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class DelegationSelectionView extends BaseUiView {

    public DelegationSelectionView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
