/*
 * Posted by PeriodicStatusTask when the registry stack is non-empty again; it reads the settings
 * sink into a local when one is set.
 */
package com.privenex.document.text.fragment;

import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Sink;

final class ShowStatusRunnable implements Runnable {
    final PeriodicStatusTask task;

    ShowStatusRunnable(final PeriodicStatusTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        if (SettingsHolder.getInstance().getSettings().sink != null) {
            final Sink sink = SettingsHolder.getInstance().getSettings().sink;
        }
    }
}
