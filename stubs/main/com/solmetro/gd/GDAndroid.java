package com.solmetro.gd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.solmetro.gd.client.GDClient;
import com.solmetro.gd.utils.ContainerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the container runtime's entry point. The runtime signs the user in, holds the app's
 * policy and configuration from the management server, and keeps a directory of the container's
 * apps and servers. This stand-in is an unlocked container: activityInit starts the runtime (its
 * store and ICC) and lets the user in at once, telling the app's state listener and the activity (if
 * it listens) that it is authorized, as the runtime does from the main thread after its unlock
 * screen. No policy is pushed (empty map, so every
 * reader takes its default); the configuration and the directory of apps and servers come from
 * ContainerDirectory (empty unless its settings are given).
 */
public final class GDAndroid {
    private static GDAndroid instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GDStateListener stateListener;
    private boolean authorized;
    private int requestId;

    private GDAndroid() {
    }

    public static synchronized GDAndroid getInstance() {
        if (instance == null) {
            instance = new GDAndroid();
        }
        return instance;
    }

    public void setGDStateListener(GDStateListener listener) {
        stateListener = listener;
    }

    /**
     * The first call lets the user in and tells the app listener; every call tells the activity,
     * when it is a state listener itself.
     */
    public void activityInit(final Activity activity) {
        ContainerManager.getInstance().setContext(activity.getApplicationContext());
        // The runtime starts with the app's first activity: its store and its ICC.
        ContainerManager.getInstance().prepare();
        GDClient.getInstance().ensureUnlocked(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!authorized) {
                    authorized = true;
                    if (stateListener != null) {
                        stateListener.onAuthorized();
                    }
                }
                if (activity instanceof GDStateListener && activity != stateListener) {
                    ((GDStateListener) activity).onAuthorized();
                }
            }
        });
    }

    /** Whether the user is let in. */
    public boolean isAuthorized() {
        return authorized;
    }

    public Map<String, Object> getApplicationPolicy() {
        return new HashMap<String, Object>();
    }

    public Map<String, Object> getApplicationConfig() {
        return ContainerDirectory.getApplicationConfig();
    }

    public Vector<GDServiceProvider> getServiceProviders() {
        return ContainerDirectory.getServiceProviders();
    }

    public List<GDServiceProvider> getServiceProvidersFor(String serviceId, String version, GDServiceProviderType type) {
        return ContainerDirectory.getServiceProvidersFor(serviceId, version, type);
    }

    /** No entitlement is granted: the answer (code 0, no versions) comes on the main thread. */
    public int getEntitlementVersions(String entitlementId, final GDEntitlementVersionsRequestCallback callback) {
        final int id = ++requestId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReceivedEntitlementVersions(id, 0, new ArrayList());
            }
        });
        return id;
    }

    /** The app's identity in the container: its package. */
    public String getApplicationId() {
        return ContainerManager.getInstance().getContext().getPackageName();
    }

    public String getAppVersion() {
        return "1.0.0.0";
    }
}
