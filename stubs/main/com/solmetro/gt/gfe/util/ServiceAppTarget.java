package com.solmetro.gt.gfe.util;

import android.content.pm.ApplicationInfo;

/**
 * Stand-in for the container runtime's record of an app that offers a service: the app and the
 * ICC address it is reached at.
 */
public class ServiceAppTarget {
    private final ApplicationInfo applicationInfo;
    private final String address;

    public ServiceAppTarget(ApplicationInfo applicationInfo, String address) {
        this.applicationInfo = applicationInfo;
        this.address = address;
    }
}
