package com.privenex.filemanager.operator;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FmFileItem;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;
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
        // The plug-in lists a folder by its id and path (RefreshThread: name = id, parent = path);
        // the fresh listing replaces the cached one (sendLink's refresh keeps no old entries).
        String current = getCurrentPath();
        return this.transferHelper.sendLink(this.hostActivity, folderItem(current).sourcePath, current) ? 3 : 0;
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
        // The download names the local file (getCacheRootPath), in the temp folder made as cloudCopy makes it.
        new SecureFileTree(FileManagerConfig.WEB_TEMP_DIR).mkdirs();
        return this.transferHelper.downloadFile(activity, item, getCacheRootPath()) ? 3 : 1;
    }

    /** The local copy of the file downloaded for viewing. */
    protected final String getCacheRootPath() {
        return this.viewItem == null ? null : FileManagerConfig.WEB_TEMP_DIR + this.viewItem.getFullName();
    }

    @Override
    public int createFolder(Context context, String name) {
        // NewFolderThread sends (folder id, folder path, new name)
        return this.transferHelper.createFolder(context, folderItem(getCurrentPath()).sourcePath, getCurrentPath(), name) ? 3 : 1;
    }

    @Override
    public int renameItem(Context context, FmFileItem item, String newName) {
        // RenameThread sends (item id, item path, new name)
        return this.transferHelper.renameItem(context, item.sourcePath, item.getFullPath(), newName, item.directory) ? 3 : 1;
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

    /** The folder item of path in this account ("/" is the root, which has no id). */
    private FmFileItem folderItem(String path) {
        FmFileItem folder = null;
        if (path != null && path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (path != null && !path.equals("/")) {
            int cut = path.lastIndexOf('/');
            folder = WebFileCache.getInstance(this.hostActivity).getFolder(CloudStorageHelper.currentAccountIndex,
                    CloudStorageHelper.currentPath, cut <= 0 ? "/" : path.substring(0, cut), path.substring(cut + 1));
        }
        if (folder == null) {
            folder = new FmFileItem();
            folder.directory = true;
            folder.parentPath = path == null ? "/" : path;
            folder.baseName = "";
        }
        return folder;
    }

    /** Fetches item to the local file path: 5 when that file exists and overwrite is false. */
    @Override
    public int download(String path, FmFileItem item, boolean overwrite) {
        if (!overwrite && new SecureFileTree(path).exists()) {
            return 5;
        }
        return this.transferHelper.downloadFile(this.activity, item, path) ? 0 : 1;
    }

    /**
     * Sends OperationState's pending items into the folder shown: code 1 moves and 2 copies items of
     * this account, any other code uploads local files and is the action the end reports.
     */
    @Override
    public void start(int code) {
        ArrayList items = new ArrayList(OperationState.getPendingItems());
        FmFileItem folder = folderItem(OperationState.getPath() != null ? OperationState.getPath() : getCurrentPath());
        boolean started;
        if (code == 1) {
            started = this.transferHelper.moveFiles(this.activity, folder, items);
        } else if (code == 2) {
            started = this.transferHelper.copyFiles(this.activity, folder, items);
        } else {
            started = this.transferHelper.uploadFiles(this.activity, folder, items, code);
        }
        if (!started) {
            notifyResult(2, code, -7);
        }
    }

    /** Copies or moves (by OperationState's command) its pending items into path of this account. */
    @Override
    public int moveOrCopyTo(Context context, String path) {
        ArrayList items = new ArrayList(OperationState.getPendingItems() != null ? OperationState.getPendingItems() : OperationState.getItems());
        FmFileItem folder = folderItem(path);
        boolean started = OperationState.getUiUnit() == UiCommand.eUC_File_ContextMove
                ? this.transferHelper.moveFiles(context, folder, items) : this.transferHelper.copyFiles(context, folder, items);
        return started ? 3 : 1;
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
            if (OperationState.isRunning()) {
                OperationState.stop();
                FileOperationDisplay.hideAll();
            }
            clearFileList();
            loadFileList();
            sendStatus(1);
        }
    }

    /**
     * type 1 success, 2 failure, 3 cancel of the request with that action. Inside a transfer of
     * FileTransferController its handler goes on: the next download (30), the upload of a copied
     * item (30) or the next item of a copy between accounts (32).
     */
    @Override
    public void notifyResult(int type, int action, int phase) {
        UiCommand unit = OperationState.getUiUnit();
        Handler handler = OperationState.getHandler();
        boolean transfer = OperationState.isRunning() && handler != null
                && (unit == UiCommand.eUC_FileDownload || unit == UiCommand.eUC_FileCloudCopy || unit == UiCommand.eUC_FileUpload);
        if (type == 1 && transfer && action == 12 && (unit == UiCommand.eUC_FileCloudCopy || OperationState.hasNext())) {
            handler.sendEmptyMessage(30);
        } else if (type == 1 && transfer && unit == UiCommand.eUC_FileCloudCopy && OperationState.hasNext()) {
            handler.sendEmptyMessage(32);
        } else if (type == 1 && action == 17) {
            // A fresh listing of the folder (refresh): shown; a running transfer goes on.
            clearFileList();
            loadFileList();
            sendStatus(1);
        } else if (type == 1) {
            finishOperation();
            // A new folder (13), a rename or delete (4), a move or copy (1) changed the folder
            // shown: the plug-in lists it again (the cache alone doesn't hold the change).
            if (action == 13 || action == 4 || action == 1) {
                refreshView();
            }
        } else {
            OperationState.stop();
            FileOperationDisplay.hideAll();
            if (type == 2 && this.listener != null) {
                this.listener.onProgress(268435456, StringIds.loadFailed, null);
            }
        }
    }

    @Override
    public void notifyRefresh() {
        sendStatus(1);
    }
}
