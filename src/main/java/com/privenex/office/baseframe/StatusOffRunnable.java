/*
 * StatusPollTask posts this when the activity stack is empty. It looks up the SDK settings sink
 * and, if one is set, reads it into a local.
 */
package com.privenex.office.baseframe;

import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Sink;

final class StatusOffRunnable implements Runnable {
    final StatusPollTask pollTask;
    StatusOffRunnable(StatusPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public final void run() {
        if (null != SettingsHolder.getInstance().getSettings().sink) {
            Sink sink = SettingsHolder.getInstance().getSettings().sink;
        }
    }
}
