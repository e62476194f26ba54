package com.solmetro.gd.ndkproxy;

import com.solmetro.gd.client.GDClient;

/**
 * Stand-in for the container runtime's activity support: whether the runtime's activities are
 * active, i.e. the user is let in.
 */
public final class GDActivitySupport {

    private GDActivitySupport() {
    }

    public static boolean isActive() {
        return GDClient.isAuthorized();
    }
}
