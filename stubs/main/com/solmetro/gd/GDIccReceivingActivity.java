package com.solmetro.gd;

import android.os.Bundle;

/**
 * Stand-in for the container runtime's ICC receiving activity: the screen another container app
 * brings to the front (GDService.bringToFront) to raise this app. The runtime then hands the
 * request to the service listener; here the activity only closes again.
 */
public class GDIccReceivingActivity extends android.app.Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }
}
