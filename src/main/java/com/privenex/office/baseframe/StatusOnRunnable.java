/*
 * StatusPollTask posts this when activities return after a pause. It looks up the SDK settings
 * sink and, if one is set, reads it into a local.
 */
package com.privenex.office.baseframe;

import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Sink;

final class StatusOnRunnable implements Runnable {
    final StatusPollTask pollTask;
    StatusOnRunnable(StatusPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public final void run() {
        if (null != SettingsHolder.getInstance().getSettings().sink) {
            Sink sink = SettingsHolder.getInstance().getSettings().sink;
        }
    }
}
