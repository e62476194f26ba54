/*
 * Runs on the fragment's mainHandler after a SaveThread write. When hasPolicyR is true it reads
 * the dispatcher from the settings singleton along with the file path. When hasPolicyU is true it
 * reads the logger together with SaveMode.OPEN_IN for save mode 3, or SaveMode.SAVE otherwise.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.Dispatcher;
import com.privenex.sdk.Logger;
import com.privenex.sdk.SaveMode;
import com.privenex.sdk.SettingsHolder;

final class SdkEventRunnable implements Runnable {
    final SaveThread saveThread;

    SdkEventRunnable(SaveThread owner) {
        super();
        this.saveThread = owner;
    }

    @Override
    public final void run() {
        if (MdmVendorPolicy.hasPolicyR()) {
            final Dispatcher dispatcher = SettingsHolder.getInstance().getSettings().dispatcher;
            final String path = this.saveThread.fragment.filePath;
        }
        if (MdmVendorPolicy.hasPolicyU()) {
            // The mode comes from the fragment at run time, not from SaveThread.mode.
            if (this.saveThread.fragment.getSaveMode() == 3) {
                final Logger logger = SettingsHolder.getInstance().getSettings().logger;
                final SaveMode openIn = SaveMode.OPEN_IN;
            }
            else {
                final Logger logger2 = SettingsHolder.getInstance().getSettings().logger;
                final SaveMode save = SaveMode.SAVE;
            }
        }
    }
}
