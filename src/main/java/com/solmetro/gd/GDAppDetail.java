/*
 * Holds one application entry: identifiers, version strings, address, name, and optionally a
 * provider type and a server list. Each constructor fills a different subset of fields and leaves
 * the rest null. Getters such as getProviderType, getServerList or getApplicationVersion may
 * therefore return null, depending on which constructor built the object.
 */
package com.solmetro.gd;

import android.graphics.Bitmap;

import java.util.Vector;

public final class GDAppDetail {
    private String applicationId;
    private String address;
    private String name;
    private String applicationVersion;
    private String versionId;
    private GDServiceProviderType providerType;
    /**
     * Raw Vector of GDAppServer copies, set only by the constructors that take a server array.
     */
    private Vector serverList;
    private Bitmap icon;

    public GDAppDetail(String id, String applicationVersion, String address, String versionId, String name) {
        this.applicationId = id;
        this.applicationVersion = applicationVersion;
        this.address = address;
        this.versionId = versionId;
        this.name = name;
    }

    /**
     * Leaves applicationVersion, versionId, providerType and serverList null.
     */
    public GDAppDetail(String id, String address, String name, Bitmap icon) {
        this.applicationId = id;
        this.address = address;
        this.name = name;
        this.icon = icon;
    }

    public GDAppDetail(String id, String applicationVersion, String address, String versionId, String name, int serviceProviderType, Object[] serverList) {
        this.applicationId = id;
        this.applicationVersion = applicationVersion;
        this.address = address;
        this.versionId = versionId;
        this.name = name;
        // Only 0 maps to the application type; any other value, such as 1 or -1, becomes the
        // server type.
        this.providerType = serviceProviderType == 0 ? GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION : GDServiceProviderType.GDSERVICEPROVIDERSERVER;
        this.serverList = new Vector();
        // A null array gives an empty list rather than null. Every element must be a non-null
        // GDAppServer, or the cast or the field reads throw.
        if (serverList != null) {
            for (int i = 0; i < serverList.length; ++i) {
                GDAppServer s = (GDAppServer)serverList[i];
                // Each entry is rebuilt from its server, port and priority, so later changes to
                // the caller's objects don't reach this list.
                this.serverList.add(new GDAppServer(s.server, s.port, s.priority));
            }
        }
    }

    /**
     * Sets only the five text fields; providerType and serverList stay null.
     */
    public GDAppDetail(String bundleId, String applicationVersion, String address, String versionId, String name, byte[] iconBuffer) {
        this.applicationId = bundleId;
        this.applicationVersion = applicationVersion;
        this.address = address;
        this.versionId = versionId;
        this.name = name;
    }

    /**
     * Uses the same provider-type mapping and server copying as the seven-argument constructor.
     */
    public GDAppDetail(String id, String applicationVersion, String address, String versionId, String name, byte[] buffer, int serviceProviderType, Object[] serverList) {
        this.applicationId = id;
        this.applicationVersion = applicationVersion;
        this.address = address;
        this.versionId = versionId;
        this.name = name;
        this.providerType = serviceProviderType == 0 ? GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION : GDServiceProviderType.GDSERVICEPROVIDERSERVER;
        this.serverList = new Vector();
        if (serverList != null) {
            for (int i = 0; i < serverList.length; ++i) {
                GDAppServer s = (GDAppServer)serverList[i];
                this.serverList.add(new GDAppServer(s.server, s.port, s.priority));
            }
        }
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getApplicationVersion() {
        return this.applicationVersion;
    }

    public final String getName() {
        return this.name;
    }

    public final GDServiceProviderType getProviderType() {
        return this.providerType;
    }

    /**
     * Returns the internal Vector itself, so changes the caller makes show up in this object.
     */
    public final Vector getServerList() {
        return this.serverList;
    }

    public final String getVersionId() {
        return this.versionId;
    }
}
