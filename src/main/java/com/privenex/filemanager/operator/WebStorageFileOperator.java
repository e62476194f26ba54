package com.privenex.filemanager.operator;

import android.app.Activity;
import android.content.Context;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Operator of a web storage account (the selected one in CloudStorageHelper). The listing of a
 * folder comes from the web file cache, which a refresh through the storage's plug-in fills; files
 * are downloaded to FileManagerConfig.WEB_TEMP_DIR before they open. secondary marks the operator
 * that receives copies and moves (mode 6) instead of the one shown (mode 4).
 */
public class WebStorageFileOperator extends FileOperator implements OperatorListener {

    private final boolean secondary;
    private final WebStorageOperator transferHelper;
    /** The file downloaded to open it, set while eUC_Web_ViewFile runs. */
    private FmFileItem viewItem;

    public WebStorageFileOperator(Activity activity, boolean secondary) {
        this.hostActivity = activity;
        this.activity = activity;
        this.secondary = secondary;
        this.fileListManager = new FileListManager();
        this.fileListManager.setCurrentPath("/");
        this.rootPath = "/";
        this.transferHelper = new WebStorageOperator(this);
    }

    @Override
    public int getMode() {
        return this.secondary ? 6 : 4;
    }

    /** The helper that starts the plug-in requests, reporting to listener. */
    public final WebStorageOperator getTransferHelper(OperatorListener listener) {
        return listener == this ? this.transferHelper : new WebStorageOperator(listener);
    }

    /** Fills the listing from the cache of the current account and folder. */
    public final int loadFileList() {
        ArrayList<FmFileItem> items = WebFileCache.getInstance(this.hostActivity).getFileList(
                CloudStorageHelper.currentAccountIndex, CloudStorageHelper.currentPath, getCurrentPath());
        if (items != null) {
            for (FmFileItem item : items) {
                this.fileListManager.fileList.add(item);
            }
        }
        this.fileListManager.fileList.sortItems();
        return 0;
    }

    /** Shows the cached listing of path at once and asks the plug-in for a fresh one (3). */
    @Override
    public int loadPath(String path) {
        if (path != null) {
            this.fileListManager.setCurrentPath(path);
        }
        clearFileList();
        loadFileList();
        String current = getCurrentPath();
        int cut = current.lastIndexOf('/');
        String parent = cut <= 0 ? "/" : current.substring(0, cut);
        String name = current.substring(cut + 1);
        return this.transferHelper.shareFile(this.hostActivity, name, parent) ? 3 : 0;
    }

    @Override
    public int openItem(Activity activity, int position) {
        FmFileItem item = this.fileListManager.getItem(position);
        if (item == null) {
            return 1;
        }
        if (item.directory) {
            return loadPath(item.getFullPath());
        }
        this.viewItem = item;
        OperationState.start(this, null, UiCommand.eUC_Web_ViewFile, getCurrentPath(), null);
        return this.transferHelper.downloadFile(activity, item, FileManagerConfig.WEB_TEMP_DIR) ? 3 : 1;
    }

    /** The local copy of the file downloaded for viewing. */
    protected final String getCacheRootPath() {
        return this.viewItem == null ? null : FileManagerConfig.WEB_TEMP_DIR + this.viewItem.getFullName();
    }

    @Override
    public int createFolder(Context context, String name) {
        return this.transferHelper.createFolder(context, getCurrentPath(), name, CloudStorageHelper.currentHref) ? 3 : 1;
    }

    @Override
    public int renameItem(Context context, FmFileItem item, String newName) {
        return this.transferHelper.renameItem(context, item.getFullPath(), newName, item.sourcePath, item.directory) ? 3 : 1;
    }

    @Override
    public int deleteItem(Context context, FmFileItem item) {
        List items = new ArrayList();
        if (item != null) {
            items.add(item);
        } else if (this.fileListManager.getCheckedItems() != null) {
            items = this.fileListManager.getCheckedItems();
        }
        return this.transferHelper.deleteFiles(context, items, 4) ? 3 : 1;
    }

    @Override
    public int refreshView() {
        return loadPath(null);
    }

    /**
     * Runs when a request has ended: the listing is read again, or the downloaded file opens.
     */
    protected void finishOperation() {
        if (OperationState.getUiUnit() == UiCommand.eUC_Web_ViewFile) {
            OperationState.stop();
            String path = getCacheRootPath();
            if (path != null) {
                openFile(this.activity, path, 0, false);
            }
        } else {
            clearFileList();
            loadFileList();
            sendStatus(1);
        }
    }

    @Override
    public void notifyResult(int type, int action, int phase) {
        if (type == 1) {
            finishOperation();
        } else if (type == 2) {
            OperationState.stop();
            sendStatus(268435456);
        }
    }

    @Override
    public void notifyRefresh() {
        sendStatus(1);
    }
}
