package com.solmetro.gd;

import java.util.List;
import java.util.Vector;

/**
 * Stand-in for an entry of the container runtime's service directory: an app (address = its
 * package) or a server (with its server cluster) that offers services.
 */
public final class GDServiceProvider {
    private final String identifier;
    private final String name;
    private final String address;
    private final Vector<GDServiceDetail> services;
    private final List serverCluster;

    public GDServiceProvider(String identifier, String name, String address, Vector<GDServiceDetail> services, List serverCluster) {
        this.identifier = identifier;
        this.name = name;
        this.address = address;
        this.services = services;
        this.serverCluster = serverCluster;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Vector<GDServiceDetail> getServices() {
        return services;
    }

    public List getServerCluster() {
        return serverCluster;
    }
}
