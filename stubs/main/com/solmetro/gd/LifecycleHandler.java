package com.solmetro.gd;

/**
 * Stand-in for the container runtime's per-activity lifecycle hook. The runtime uses it to lock the
 * app after idle time and to hide the screen from the task switcher; an unlocked container that
 * never times out has nothing to do on these calls.
 */
public final class LifecycleHandler {
    private final android.app.Activity activity;

    public LifecycleHandler(android.app.Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onUserInteraction() {
    }
}
