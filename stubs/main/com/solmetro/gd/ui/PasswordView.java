package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's set/change password screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class PasswordView extends BaseUiView {

    public PasswordView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
