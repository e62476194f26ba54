/*
 * Describes a service by identifier, version and provider type; the type can be given as the enum
 * or as an int.
 */
package com.solmetro.gd;

public final class GDServiceDetail {
    private GDServiceProviderType providerType;
    private String identifier;
    private String version;

    /**
     * The enum is stored exactly as passed, including null.
     */
    public GDServiceDetail(String identifer, String version, GDServiceProviderType providerType) {
        this.identifier = identifer;
        this.version = version;
        this.providerType = providerType;
    }

    public GDServiceDetail(String identifer, String version, int providerType) {
        this.identifier = identifer;
        this.version = version;
        // 0 maps to the application type and any other int to the server type, so 2 becomes
        // GDSERVICEPROVIDERSERVER.
        this.providerType = providerType == 0 ? GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION : GDServiceProviderType.GDSERVICEPROVIDERSERVER;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final GDServiceProviderType getProviderType() {
        return this.providerType;
    }

    public final String getVersion() {
        return this.version;
    }

}
