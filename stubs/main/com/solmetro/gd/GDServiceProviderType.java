package com.solmetro.gd;

/**
 * Stand-in for the container runtime's kind of service provider: another app of the container, or
 * a server.
 */
public enum GDServiceProviderType {
    GDSERVICEPROVIDERAPPLICATION,
    GDSERVICEPROVIDERSERVER
}
