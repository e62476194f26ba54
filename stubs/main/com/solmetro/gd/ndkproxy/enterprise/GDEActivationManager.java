package com.solmetro.gd.ndkproxy.enterprise;

import com.solmetro.gd.utils.ContainerManager;

/**
 * Stand-in for the container runtime's activation manager: the activation parameters this app
 * sends when it asks another container app to activate it, i.e. the local ICC address of the app.
 */
public final class GDEActivationManager {
    private static GDEActivationManager instance;

    public static synchronized GDEActivationManager getInstance() {
        if (instance == null) {
            instance = new GDEActivationManager();
        }
        return instance;
    }

    public String getActivationParameters() {
        return ContainerManager.getInstance().getContext().getPackageName();
    }
}
