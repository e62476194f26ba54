/*
 * Browses a zip archive extracted into a temporary directory, as operator mode 3. startLoading
 * removes the temp directory off the main thread after a two-step delay, and StartHandler reports
 * 512 when that succeeds. Opening an entry of type 23 starts an asynchronous unzip, and its result
 * arrives in onUnzipFinished. A null path resolves to the extractor's zip file full path.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MenuItem;

import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.ZipExtractor;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class ZipFileOperator extends FileManagerOperator {
    /**
     * Reset by startLoading. DelayedStartRunnable uses it to tell its first run from its second.
     */
    boolean started = false;
    Handler delayHandler = new Handler();
    private Runnable startRunnable = new DelayedStartRunnable(this);
    Handler workerHandler = new StartHandler(this);
    /**
     * A new Thread is made by each startLoading, since a Java Thread can be started only once.
     */
    Thread worker;

    public ZipFileOperator(Activity activity) {
        super(activity, false);
        this.fileListManager.sortMode = 3;
        this.fileListManager.setCurrentPath(FileManagerConfig.TEMP_DIR);
    }

    @Override
    public final int getMode() {
        return 3;
    }

    @Override
    public final int openItem(Activity activity, int position) {
        FmFileItem item = this.fileListManager.getItem(position);
        if (item == null) {
            return 1;
        }
        if (!item.directory) {
            String full = item.getFullPath();
            // Archives are extracted and then browsed in place
            if (item.typeCode == 23) {
                FileOperationDisplay.enableSecondary();
                FileOperationDisplay.showMessage(StringIds.unzipMessage);
                FileOperationDisplay.notifyUiEvent(this);
                ZipExtractor.getInstance().unzipFileAsync(full, null, this);
                // After the unzip starts, the list is reset and pointed at the archive's parent
                // folder, and 3 is returned instead of an openFile result.
                reset();
                setPath(FileManagerUtils.getParentPath(full));
                return 3;
            }
            return this.openFile(activity, full, item.typeCode, false);
        }
        // A folder switches the active operator to mode 0, creating it on first use. The listing
        // is still loaded into this operator's own list manager.
        FileOperator operator = OperatorManager.getInstance().getOperator(0);
        if (operator == null) {
            operator = OperatorManager.getInstance().createOperator(activity, 0);
        }
        OperatorManager.getInstance().setOperator(operator);
        String path = this.fileListManager.getItemPath(position);
        if (path == null) {
            return 1;
        }
        this.fileListManager.fileList.clear();
        this.fileListManager.setCurrentPath(path);
        return this.loadFileList();
    }

    @Override
    public final int createFolder(Context context, String folderName) {
        // Returns 1 without acting; moveOrCopyTo does the same.
        return 1;
    }

    public final void updateMenuTitle(MenuItem menuItem) {
        String fullPath = ZipExtractor.getInstance().getZipFilePath();
        // Unzips the current archive again with this operator as callback. The menu item is then
        // titled with the encoding label, a dash and the extractor's encoding name.
        ZipExtractor.getInstance().unzipFileAsync(fullPath, null, this);
        if (menuItem != null) {
            ZipExtractor inst = ZipExtractor.getInstance();
            menuItem.setTitle(String.valueOf((String) this.activity.getText(StringIds.encodingTitle)) + " - " + inst.getEncodingName(this.activity));
        }
    }

    @Override
    public final void onUnzipFinished(boolean result) {
        // Without a listener nothing happens, not even hiding the display on failure. On success,
        // setPath(null) resolves to the archive's full path before the listener gets code 1.
        if (this.listener != null) {
            if (!result) {
                FileOperationDisplay.hideAll();
                return;
            }
            reset();
            setPath(null);
            this.listener.onProgress(1, 0, null);
        }
    }

    @Override
    public final int moveOrCopyTo(Context context, String path) {
        return 1;
    }

    @Override
    public final int setPath(String path) {
        String newPath = path != null ? path : ZipExtractor.getInstance().getZipFileFullPath();
        return super.setPath(newPath);
    }

    @Override
    public final void startLoading() {
        // Clearing started makes the next DelayedStartRunnable run count as its first. The worker
        // therefore starts about 500 ms later: 200 ms here plus 300 ms in the runnable.
        this.started = false;
        this.worker = new Thread(new BackgroundInitTask(this));
        this.delayHandler.postDelayed(this.startRunnable, 200L);
    }
}
