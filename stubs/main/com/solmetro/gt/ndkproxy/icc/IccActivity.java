package com.solmetro.gt.ndkproxy.icc;

import android.app.Activity;
import android.os.Bundle;

import com.solmetro.gt.delegation.impl.IccController;

/**
 * Stand-in for the container runtime's ICC activity: the side-channel intents of ICC version 1
 * (and activation replies to 2.1 apps) start it; it hands the intent to the ICC controller, or
 * drops it while no controller is set, and closes.
 */
public class IccActivity extends Activity {
    private static IccController iccController;

    public static void setIccController(IccController controller) {
        iccController = controller;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (iccController != null && getIntent().getData() != null) {
            iccController.onReceivedIntent(getIntent(), false, getCallingActivity());
        }
        finish();
    }
}
