/*
 * Connects storage events to the file selection activity. A reset finishes the activity, a path
 * change is passed on as a folder selection together with its account, and a refresh cancels the
 * result and finishes.
 */
package com.privenex.filemanager;

import android.app.Activity;

import com.privenex.uxcontrol.uicontrol.common.StorageChangeListener;
import com.privenex.uxcontrol.uiunit.UiCommand;

/**
 * File operations handler for file selection activity.
 * Handles folder selection events.
 */
final class FileSelectUiListener implements StorageChangeListener {
    final FmFileSelectActivity activity;

    FileSelectUiListener(FmFileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDirectoryReset() {
        // The activity finishes here without setting a result.
        activity.finish();
    }

    @Override
    public void onStoragePathChanged(WebStorageAccount account, String path) {
        activity.onFolderSelect(UiCommand.eUC_File_FolderSelect, path, account);
    }

    @Override
    public void onRefreshed() {
        // The result is set to RESULT_CANCELED before finishing, so the caller receives a cancel
        // and no data.
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
