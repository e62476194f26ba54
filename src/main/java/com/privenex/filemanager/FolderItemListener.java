/*
 * Enters the folder of a given file item through the file list's operator. The list is refreshed
 * only when enterFolder returns 0.
 */
package com.privenex.filemanager;

import com.privenex.filemanager.folder.FileItemCallback;

/**
 * Processes a chosen file item and refreshes the file list.
 */
final class FolderItemListener implements FileItemCallback {
    final FmFileTreeListActivity activity;

    FolderItemListener(FmFileTreeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(FmFileItem task) {
        int result = activity.fileList.getOperator().enterFolder(task);
        // Any result other than 0 leaves the list as it is.
        if (result == 0) {
            activity.fileList.refreshAll();
        }
    }
}
