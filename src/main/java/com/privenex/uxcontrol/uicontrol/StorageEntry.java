package com.privenex.uxcontrol.uicontrol;

/**
 * One storage row of the navigation list and the folder chooser: an added cloud account (its
 * storage index in WebStorageAPI names and its account name) or, in the add-account list, a
 * plug-in package with no storage yet.
 */
public final class StorageEntry {
    private final int storageId;
    private final String path;
    private final String name;

    public StorageEntry(int storageId, String path, String name) {
        this.storageId = storageId;
        this.path = path;
        this.name = name;
    }

    public final int getStorageId() {
        return storageId;
    }

    public final String getPath() {
        return path;
    }

    public final String getName() {
        return name;
    }
}
