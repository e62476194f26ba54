package com.solmetro.gd.client;

import android.content.Context;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDAppEventListener;
import com.solmetro.gd.utils.ContainerManager;
import com.solmetro.gd.utils.GDInit;

/**
 * Stand-in for the container runtime's client: whether the user is let in (as GDAndroid
 * reports it), whether the runtime is started, and the texts the management server sets for
 * the wipe and remote-lock screens (none here). Unlocking is the runtime's sign-in, which the
 * stand-in container does at once through GDAndroid. The signed-in user's number in the
 * enterprise is the same for every app of the stand-in container.
 */
public final class GDClient {
    private static GDClient instance;

    private GDAppEventListener appEventListener;

    private GDClient() {
    }

    public static synchronized GDClient getInstance() {
        if (instance == null) {
            instance = new GDClient();
        }
        return instance;
    }

    public static boolean isAuthorized() {
        return GDAndroid.getInstance().isAuthorized();
    }

    public boolean isReady() {
        return GDInit.isInitialized();
    }

    public void ensureUnlocked(Context context) {
        GDInit.initialize(context);
    }

    public void setAppEventListener(GDAppEventListener listener) {
        appEventListener = listener;
    }

    public Context getContext() {
        return ContainerManager.getInstance().getContext();
    }

    public String getApplicationId() {
        return GDAndroid.getInstance().getApplicationId();
    }

    public String getPackageId() {
        return getContext().getPackageName();
    }

    public int getEnterpriseUserNumber() {
        return 1;
    }

    public String getDeviceWipeMessage() {
        return null;
    }

    public String getRemoteLockMessage() {
        return null;
    }
}
