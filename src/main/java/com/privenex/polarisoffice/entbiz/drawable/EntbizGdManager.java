package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.good.GdShareManager;

/**
 * Sets the app's container state when the application starts: not yet authorized, nothing
 * received from another container app and no file pending.
 */
public final class EntbizGdManager {

    private EntbizGdManager() {
    }

    public static void initialize() {
        GdShareManager manager = GdShareManager.getInstance();
        manager.setReady(false);
        manager.setSuspended(false);
        manager.setFilePath(null);
    }
}
