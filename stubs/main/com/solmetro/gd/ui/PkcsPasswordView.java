package com.solmetro.gd.ui;

import android.content.Context;

/**
 * Stand-in for the container runtime's PKCS12 password screen, which the sign-in service draws; the stand-in shows
 * nothing.
 */
public final class PkcsPasswordView extends BaseUiView {

    public PkcsPasswordView(Context context, ActivityTracker activityTracker) {
        super(context, activityTracker);
    }
}
