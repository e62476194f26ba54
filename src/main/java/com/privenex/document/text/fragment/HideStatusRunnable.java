/*
 * Posted by PeriodicStatusTask when the registry stack is empty; it reads the settings sink into a
 * local when one is set.
 */
package com.privenex.document.text.fragment;

import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Sink;

final class HideStatusRunnable implements Runnable {
    final PeriodicStatusTask task;

    HideStatusRunnable(final PeriodicStatusTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        if (SettingsHolder.getInstance().getSettings().sink != null) {
            final Sink sink = SettingsHolder.getInstance().getSettings().sink;
        }
    }
}
