/*
 * Holder for an intent and its resolved component, kept in the controller's request queue until it
 * is replayed.
 */
package com.solmetro.gt.delegation.impl;

import android.content.ComponentName;
import android.content.Intent;

final class QueuedIntent {
    public Intent intent;
    public ComponentName componentName;
    final IccControllerImpl owner;


    QueuedIntent(IccControllerImpl jpIccControllerImpl) {
        owner = jpIccControllerImpl;
    }
}
