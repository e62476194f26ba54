package com.solmetro.gt.icc.delegation;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Stand-in for the container runtime's ICC state handler: whether the runtime is started (or
 * starting) to take ICC commands, starting it, and taking intents that arrive before it is.
 */
public interface StateHandler {

    boolean isActive();

    boolean isStarting();

    void start();

    void handleIntent(Intent intent, ComponentName name);
}
