package com.solmetro.gt.gfe.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of the container runtime's native services registry behind
 * GTServiceDiscovery: no other app of the stand-in container publishes services in it.
 */
@Implements(GTServiceDiscovery.class)
public class ShadowGTServiceDiscovery {

    @Implementation
    protected void _initialize() {
    }

    @Implementation
    protected Object[] _getServiceRegistryList() {
        return new Object[0];
    }
}
