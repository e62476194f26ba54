package com.solmetro.gd.utils;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceProviderType;

import java.util.List;

/**
 * Where IntentResolver finds the providers of a service: the container's directory of apps and
 * servers.
 */
public class ColorPanel {

    public List getServiceProviders(String serviceId, String version, GDServiceProviderType type) {
        return GDAndroid.getInstance().getServiceProvidersFor(serviceId, version, type);
    }
}
