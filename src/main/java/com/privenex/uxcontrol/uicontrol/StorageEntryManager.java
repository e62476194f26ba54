package com.privenex.uxcontrol.uicontrol;

import android.content.Context;

import com.privenex.filemanager.CloudItem;
import com.privenex.filemanager.CloudStorageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud accounts the user has added, as StorageEntry rows, read from the stores of
 * CloudStorageHelper. remove takes an entry off the list; save then deletes the removed accounts
 * from their stores.
 */
public final class StorageEntryManager {
    private static StorageEntryManager instance;

    private final Context context;
    private final List<StorageEntry> entries = new ArrayList<StorageEntry>();
    private final List<StorageEntry> removed = new ArrayList<StorageEntry>();

    private StorageEntryManager(Context context) {
        this.context = context.getApplicationContext();
        reload();
    }

    public static StorageEntryManager getInstance(Context context) {
        // One per application (a test run starts a new application for each test).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new StorageEntryManager(context);
        }
        return instance;
    }

    /** Reads the stored accounts again; removals not yet saved are dropped. */
    public final void reload() {
        entries.clear();
        removed.clear();
        CloudStorageHelper.loadItems(context);
        for (int i = 0; i < CloudStorageHelper.getCount(); i++) {
            CloudItem item = (CloudItem) CloudStorageHelper.cloudItems.get(i);
            if (item != null) {
                entries.add(new StorageEntry(item.accountIndex, item.name, item.name));
            }
        }
    }

    public final List<StorageEntry> getEntries() {
        return entries;
    }

    public final void remove(StorageEntry entry) {
        if (entries.remove(entry)) {
            removed.add(entry);
        }
    }

    public final void save() {
        for (StorageEntry entry : removed) {
            if (entry.getStorageId() >= 0) {
                CloudStorageHelper.removeItem(context, entry.getStorageId(), entry.getPath());
            }
        }
        removed.clear();
    }
}
