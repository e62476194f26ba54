package com.solmetro.gt.delegation.impl;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Intent side of the ICC controller: incoming side-channel intents, and the queue that holds them
 * while the controller is not ready or its queue is locked.
 */
public interface IccController {

    boolean onReceivedIntent(Intent intent, boolean lockQueue, ComponentName resolvedComponent);

    void onReceivedIntentResponse(Intent intent, ComponentName resolvedComponent);

    void queueIntent(Intent intent, ComponentName resolvedComponent);

    void processPendingRequests();

    void processQueue();

    boolean isIccRequestQueueEmpty();

    boolean isIccRequestQueueLocked();
}
