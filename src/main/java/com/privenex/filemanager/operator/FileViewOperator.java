/*
 * Finishes an operation for the web-storage file view. When no operation is running, it reloads
 * the list, stops any secondary calculation, reports the load result and sends status 1. While the
 * web view-file command is active, it reports 256, stops the operation state and opens the cached
 * file.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;

import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.uxcontrol.uiunit.UiCommand;

public final class FileViewOperator extends WebStorageFileOperator {
    public FileViewOperator(Activity activity) {
        super(activity, false);
    }

    @Override
    protected final void finishOperation() {
        if (!OperationState.isRunning()) {
            this.fileListManager.fileList.clear();
            int result = this.loadFileList();
            // A load returning 0 reaches onProgress as 256; any other code is passed on unchanged.
            if (result == 0) {
                result = 256;
            }
            FileOperator secondaryCallback = OperationState.getSecondaryCallback();
            if (secondaryCallback != null) {
                secondaryCallback.stopCalculation();
                OperationState.setPhase(256);
            }
            if (this.fileListManager.fileList.size() > 0) {
                this.fileListManager.fileList.clear();
            }
            if (this.listener != null) {
                this.listener.onProgress(result, 0, null);
            }
            this.sendStatus(1);
        } else if (OperationState.getUiUnit() == UiCommand.eUC_Web_ViewFile) {
            if (this.listener != null) {
                this.listener.onProgress(256, 0, null);
            }
            OperationState.stop();
            FileOperationDisplay.hideAll();
            final String cacheRootPath = this.getCacheRootPath();
            // Without a cache root path nothing is opened, although the listener has already been
            // told 256.
            if (cacheRootPath != null) {
                this.openFile(this.activity, cacheRootPath, 0, false);
            }
        }
    }
}
