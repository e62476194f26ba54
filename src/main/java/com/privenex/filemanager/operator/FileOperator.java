package com.privenex.filemanager.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FmFileItem;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the file-list operators: local folders (FileManagerOperator), archives (ZipFileOperator)
 * and web storage (WebStorageFileOperator). It holds the listing of the folder shown, reports
 * results to the attached list as ProgressListener codes, and opens documents in the office
 * launcher. Subclasses do the work behind open, delete, rename, paste and the folder loads.
 */
public abstract class FileOperator implements OperatorCallback, OperatorListener, CommandListener {

    protected Activity hostActivity;
    protected Activity activity;
    protected FileListManager fileListManager;
    /** OperationState is all static; this field only names it for the subclasses. */
    protected OperationState operationState;
    /** The folder tree beside the list, told when a folder is entered or has changed. */
    protected PathCheckListener callback;
    /** The list (or dialog) shown for this operator, told the status codes. */
    protected ProgressListener listener;
    /** The property dialog that receives the counts of startCalculation. */
    protected OperationListener progressListener;
    protected String rootPath;
    protected String savedPath;

    /** 0 local, 3 archive, 4 web storage, 5 web file view, 6 web storage target, 7 local target. */
    public abstract int getMode();

    public final void attach(Activity activity, ProgressListener listener) {
        this.hostActivity = activity;
        this.activity = activity;
        this.listener = listener;
    }

    public final void setCallback(PathCheckListener callback) {
        this.callback = callback;
    }

    public final void setOperationListener(OperationListener listener) {
        this.progressListener = listener;
    }

    public final FileListManager getFileList() {
        return this.fileListManager;
    }

    public final String getCurrentPath() {
        return this.fileListManager.getCurrentPath();
    }

    public final void setRootPath(String path) {
        this.rootPath = path;
    }

    public final String getRootPath() {
        return this.rootPath;
    }

    public final int getSortMode() {
        return this.fileListManager.sortMode;
    }

    /** Empties the listing and the operator's own flags before another folder is shown. */
    public void reset() {
        this.fileListManager.fileList.clear();
        resetFlag();
    }

    public void resetFlag() {
    }

    public final void clearFileList() {
        this.fileListManager.fileList.clear();
    }

    /** Lists the current folder again from the start. */
    public final int loadList() {
        clearFileList();
        return loadPath(null);
    }

    public final int open(Activity activity, int position) {
        return openItem(activity, position);
    }

    public final int delete(Context context, FmFileItem item) {
        return deleteItem(context, item);
    }

    public final int rename(Context context, FmFileItem item, String newName) {
        return renameItem(context, item, newName);
    }

    /** Copies or moves what OperationState recorded into path. */
    public final int paste(Context context, String path) {
        return moveOrCopyTo(context, path);
    }

    public final boolean exists(String name) {
        return checkPath(getCurrentPath() + "/" + name);
    }

    public final int getItemCount() {
        return this.fileListManager.fileList.size();
    }

    /** Shows the folder that holds path, so that the list can select the entry of path. */
    public final void setSelectedPath(String path) {
        clearFileList();
        loadPath(com.privenex.filemanager.FileManagerUtils.getParentPath(path));
    }

    /** Sorts the listing: 0 name, 1 date, 2 size, 3 type (extension), 4 last opened. */
    public final int performAction(int sortType, boolean ascending) {
        FileListManager manager = this.fileListManager;
        manager.sortMode = sortType;
        manager.fileList.setSortMode(sortType);
        if (ascending) {
            manager.fileList.enableFoldersFirst();
        } else {
            manager.fileList.disableFoldersFirst();
        }
        manager.fileList.sortItems();
        return 0;
    }

    @Override
    public int openPath(Activity activity, String path) {
        return openFile(activity, path, com.privenex.filemanager.FileManagerUtils.getFileType(path), true);
    }

    @Override
    public int setPath(String path) {
        return loadPath(path);
    }

    /**
     * Opens a document in the office launcher. Returns 1 when the file is missing. internal marks
     * an open started from this app's own lists.
     */
    public int openFile(Activity activity, String path, int type, boolean internal) {
        if (path == null || !new SecureFileTree(path).exists()) {
            return 1;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.privenex.polarisoffice.entbiz.drawable.OfficeLauncherActivity");
        intent.putExtra("INTCMD", 0);
        intent.putExtra("key_filename", path);
        intent.putExtra("key_internal_open_mode", internal);
        activity.startActivity(intent);
        return 0;
    }

    public abstract int openItem(Activity activity, int position);

    public int deleteItem(Context context, FmFileItem item) {
        return 1;
    }

    public int renameItem(Context context, FmFileItem item, String newName) {
        return 1;
    }

    public int createFolder(Context context, String name) {
        return 1;
    }

    public int enterFolder(FmFileItem item) {
        return 1;
    }

    public int goToParent(String path) {
        return 1;
    }

    public int moveOrCopyTo(Context context, String path) {
        return 1;
    }

    public abstract int loadPath(String path);

    public boolean checkPath(String path) {
        return false;
    }

    public FileListManager listFolders(String path) {
        return null;
    }

    /** Counts the folders, files and bytes of items for the property dialog. */
    public int startCalculation(ArrayList items) {
        return 1;
    }

    public void stopCalculation() {
    }

    public void sendStatus(int status) {
        if (this.listener != null) {
            this.listener.onProgress(status, 0, null);
        }
    }

    public void syncLocation() {
    }

    public int cancelOperation() {
        return 1;
    }

    public int refreshView() {
        return loadList();
    }

    public void onResume() {
    }

    public void dismissDialogs() {
    }

    public void saveState() {
        this.savedPath = getCurrentPath();
    }

    public void restoreState() {
    }

    public void startLoading() {
    }

    /**
     * Fetches item of this storage to the local path: 0 when the transfer started, 5 when path
     * exists and overwrite is false, 1 when it could not start.
     */
    public int download(String path, FmFileItem item, boolean overwrite) {
        return 1;
    }

    /** Sends OperationState's pending items to OperationState's path; code tells the listener which transfer ended. */
    public void start(int code) {
    }

    /** Stops the running operation through the shared cancel flag of the workers. */
    public void cancel() {
        com.privenex.filemanager.FileManagerUtils.setCancelled(true);
    }

    @Override
    public void notifyResult(int type, int action, int phase) {
    }

    @Override
    public void notifyRefresh() {
    }

    @Override
    public void onCommand(ViewUnit who, UiCommand what, Object... data) {
    }
}
