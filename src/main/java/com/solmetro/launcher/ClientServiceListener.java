/*
 * Logs how launch requests to other apps went: a reply that carries a GDServiceError is logged as
 * an error, any other reply as info, and each sent request at detail level.
 */
package com.solmetro.launcher;

import com.solmetro.gd.icc.GDServiceClientListener;
import com.solmetro.gd.icc.GDServiceError;
import com.solmetro.launcher.utils.GDLogger;

/**
 * Default listener for the replies to section launches sent to other apps; it only logs them.
 */
class ClientServiceListener implements GDServiceClientListener {
    final HostingApp hostingApp;

    ClientServiceListener(HostingApp hostingApp) {
        this.hostingApp = hostingApp;
    }

    @Override
    public void onReceiveMessage(String application, Object params, String[] attachments, String requestID) {
        // A failure arrives as the params object itself, so this type check tells failed launches
        // from answered ones.
        if (params instanceof GDServiceError) {
            GDLogger.logErrorTagged(this, "LAUNCHER_LIB", "Launch request " + requestID + " to " + application + " failed: " + ((GDServiceError) params).getMessage());
        } else {
            GDLogger.logInfoTagged(this, "LAUNCHER_LIB", "Launch request " + requestID + " answered by " + application);
        }
    }

    @Override
    public void onMessageSent(String application, String requestID, String[] attachments) {
        GDLogger.logDetailTagged(this, "LAUNCHER_LIB", "Launch request " + requestID + " sent to " + application);
    }
}
