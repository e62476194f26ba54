package com.privenex.uxcontrol.uicontrol;

import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.uxcontrol.uicontrol.common.StorageChangeListener;

/**
 * Relays the folder chosen in the move/copy picker to the favourites list, which then moves or
 * copies its checked files there.
 */
final class FileListCallback implements StorageChangeListener {
    final UiFileListFragment fragment;

    FileListCallback(UiFileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStoragePathChanged(WebStorageAccount account, String path) {
        // Without an account or its entry the target is local storage (NOT_SET).
        int storageId = WebStorageCodes.NOT_SET;
        if (account != null && account.getFragment() != null) {
            storageId = account.getFragment().getStorageId();
        }
        fragment.openFileWith(path, storageId);
    }

    @Override
    public final void onRefreshed() {
    }

    @Override
    public final void onDirectoryReset() {
    }
}
