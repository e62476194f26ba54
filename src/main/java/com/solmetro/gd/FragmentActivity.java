/*
 * Support-library FragmentActivity variant of the same wrapper: it builds a LifecycleHandler in
 * onCreate and relays lifecycle and user-interaction events to it.
 */
package com.solmetro.gd;

import android.os.Bundle;

public class FragmentActivity extends android.support.v4.app.FragmentActivity {
    private LifecycleHandler lifecycleHandler;

    @Override
    protected void onCreate( Bundle bundle ) {
        super.onCreate( bundle );
        // This is the only assignment, so every relayed callback depends on onCreate having run.
        lifecycleHandler = new LifecycleHandler( this );
        lifecycleHandler.onCreate();
    }

    @Override
    protected void onDestroy() {
        // The handler is called before the superclass destroy.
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        lifecycleHandler.onStop();
    }

    @Override
    public void onUserInteraction()
    {
        // The handler sees each interaction before the superclass does.
        lifecycleHandler.onUserInteraction();
        super.onUserInteraction();
    }
}
