/*
 * Holds a name and key string pair for InterDeviceManager, which creates it in createDeviceInfo
 * and passes itself as owner.
 */
package com.solmetro.gt.interdevice_icc;

public final class DeviceInfo {

    public String name;
    public String key;

    final InterDeviceManager owner;

    public DeviceInfo(final InterDeviceManager owner) {
        super();
        this.owner = owner;
        this.name = null;
        this.key = null;
    }
}
