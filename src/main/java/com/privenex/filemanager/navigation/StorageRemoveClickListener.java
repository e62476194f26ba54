/*
 * Click handler that removes one storage entry from the navigation list. It drops the first
 * matching navigation item, deletes the entry from the cloud manager, and saves both the manager
 * and the item order. It then reloads and refreshes the list and closes the dialog. When the
 * removed item was selected in a file tree activity, the list's listener is given an SD card
 * account.
 */
package com.privenex.filemanager.navigation;

import android.view.View;
import android.view.View.OnClickListener;

import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.StorageType;
import com.privenex.filemanager.WebStorageAccount;
import com.privenex.uxcontrol.uicontrol.StorageEntry;

import java.util.Iterator;

final class StorageRemoveClickListener implements OnClickListener {
    private final int position;
    private final StorageEntry target;
    final UiFileManagerNavigationList list;

    StorageRemoveClickListener(UiFileManagerNavigationList navigationList, int pos, StorageEntry storageEntry) {
        this.list = navigationList;
        this.position = pos;
        this.target = storageEntry;
    }

    @Override
    public final void onClick(View view) {
        // Read before anything is removed, because the item at this position changes once the list
        // is reloaded.
        boolean isSdCard = ((WebStorageAccount) this.list.adapter.getItem(this.position)).isSelected() && (this.list.activity instanceof FmFileTreeListActivity);
        Iterator iterator = UiFileManagerNavigationList.navigationItems.iterator();
        while (iterator.hasNext()) {
            WebStorageAccount info = (WebStorageAccount) iterator.next();
            // An item matches when its fragment has the same storage id and an equal path as the
            // target. Items without a fragment are skipped.
            if (info.getFragment() != null && info.getFragment().getStorageId() == this.target.getStorageId() && info.getFragment().getPath().equals(this.target.getPath())) {
                // The loop breaks right after this removal, so the iterator is never advanced over
                // the changed collection and at most one item is removed.
                UiFileManagerNavigationList.navigationItems.remove(info);
                if (this.list.callback != null) {
                    this.list.callback.onHide();
                    break;
                }
                break;
            }
        }
        // The entry is removed from the cloud manager even when no navigation item matched.
        this.list.cloudManager.remove(this.target);
        this.list.cloudManager.save();
        this.list.saveSequence();
        this.list.loadNavigationItems();
        this.list.adapter.notifyDataSetChanged();
        if (isSdCard) {
            if (this.list.listener != null) {
                this.list.listener.matches(new WebStorageAccount(StorageType.SdCard, "SD Card", false, null));
            }
            int[] xy = new int[2];
            this.list.sdCardItem.getLocationOnScreen(xy);
        }
        this.list.dialog.dismiss();
    }
}
