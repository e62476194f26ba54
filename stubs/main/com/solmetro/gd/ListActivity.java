package com.solmetro.gd;

import android.os.Bundle;

/**
 * Stand-in for the container runtime's ListActivity: the platform ListActivity whose lifecycle is
 * reported to the runtime's handler, as com.solmetro.gd.Activity does for Activity.
 */
public class ListActivity extends android.app.ListActivity {
    private LifecycleHandler lifecycleHandler;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        lifecycleHandler = new LifecycleHandler(this);
        lifecycleHandler.onCreate();
    }

    @Override
    protected void onDestroy() {
        lifecycleHandler.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHandler.onPause();
    }

    @Override
    protected void onResume() {
        lifecycleHandler.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleHandler.onStop();
    }

    @Override
    public void onUserInteraction() {
        lifecycleHandler.onUserInteraction();
        super.onUserInteraction();
    }
}
