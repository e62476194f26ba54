/*
 * Lists the local file system for a file-manager screen and carries out open, rename,
 * create-folder, delete, copy/move and archive-preview actions on it. Navigation methods clear the
 * shared FileListManager, set its current path and call loadFileList, which appends FmFileItem
 * entries, and most of them then point the DirectoryWatcher at the new folder. Slow work goes to
 * FmLocalFileOperatorThread: deletes, copies and moves, item counting, and folders with more than
 * 200 entries. handleResult reacts by request code, either showing a dialog, advancing
 * operationState to the next item through syncLocation, or posting a delayed handler message. A
 * copy or move keeps its state in currentPath, pendingFiles, isCopy and operationState across
 * calls, and only moveOrCopyTo sets currentPath.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.privenex.common.DialogHelper;
import com.privenex.config.AppPaths;
import com.privenex.filemanager.DirectoryChangeListener;
import com.privenex.filemanager.DirectoryWatcher;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.UnzipCallback;
import com.privenex.filemanager.ZipExtractor;
import com.privenex.filemanager.bookclip.BookClipStore;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.localstorage.thread.LocalAbstractThread;
import com.privenex.filemanager.localstorage.thread.LocalPropertyThreadListener;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.BasePanel;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uicontrol.LoginDialog;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiState;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implementation of FileOperator for local file browsing.
 */
public class FileManagerOperator extends FileOperator implements UnzipCallback, DirectoryChangeListener, LocalPropertyThreadListener {

    /**
     * Destination folder of the running copy or move, not the folder being shown, which
     * FileListManager holds; moveOrCopyTo makes it end in '/', and syncLocation and refreshView
     * read it.
     */
    String currentPath;

    // Folder-only mode: files are not listed
    boolean rootMode = false;

    // Panel for ZIP password input
    LoginDialog resumeDialog;

    // Panel for file-name conflict resolution
    ButtonDialog overwriteDialog;

    // Dialog shown when opening a ZIP file
    BasePanel progressDialog;

    // Source files of the current copy or move
    ArrayList pendingFiles;

    // Worker thread for copy/move/delete and large folder loading
    FmLocalFileOperatorThread operatorThread;

    // Flag: true=copy, false=move
    boolean isCopy;

    // Path of the ZIP file being extracted
    String pendingPath;
    /**
     * When true, loadFileList adds a ".." entry even at a storage root; within this class only
     * resetFlag writes it, setting it back to false.
     */
    private boolean showParentEntry;
    /**
     * Receives the delayed messages posted after operations: what 0 after copy, move, delete or
     * refresh work, and what 25 after a folder rename, carrying "oldpath" and "newpath".
     */
    private Handler handler;
    /**
     * Watcher that is re-pointed with watchPath and restarted after navigation; it is built with
     * this operator as its DirectoryChangeListener, whose callback is onChanged.
     */
    DirectoryWatcher viewHelper;

    /**
     * rootMode is held false while the list manager and root path are set up and takes the
     * argument only at the end. Root mode gets sort mode 7 and the file list gets 0, matching what
     * getMode reports. The watcher is created last because it needs the finished operator as its
     * listener.
     */
    public FileManagerOperator(Activity activity, boolean rootMode) {

        this.rootMode = false;
        this.isCopy = true;

        this.pendingFiles = new ArrayList();
        this.operatorThread = new FmLocalFileOperatorThread(this);
        this.pendingPath = null;
        this.showParentEntry = false;
        this.handler = new OperatorHandler(this);

        this.hostActivity = activity;
        this.fileListManager = new FileListManager();

        if (rootMode) {
            this.fileListManager.sortMode = 7;
        } else {
            this.fileListManager.sortMode = 0;
        }

        // The starting folder, also kept as rootPath, is the documents path or the SD-card
        // directory depending on MdmVendorPolicy.vendor.
        if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
            this.fileListManager.setCurrentPath(AppPaths.documentsPath);
            this.rootPath = AppPaths.documentsPath;
        } else {
            this.fileListManager.setCurrentPath(com.privenex.common.AppPaths.sdCardDir);
            this.rootPath = com.privenex.common.AppPaths.sdCardDir;
        }

        this.rootMode = rootMode;
        this.viewHelper = new DirectoryWatcher(this.hostActivity, this);
    }

    /** 7 for the folder-only operator that picks copy and move targets, 0 for the file list. */
    @Override
    public int getMode() {
        return this.rootMode ? 7 : 0;
    }

    /**
     * Chooses among four cases by the item at index: a storage entry (typeCode 34), a folder, a
     * typeCode 23 file, or any other file. Returns 1 when index has no item or a storage folder is
     * gone, 3 when a panel is shown, and otherwise the result of loadFileList or openFile.
     */
    @Override
    public int openItem(Activity host, int index) {

        int result = 1;

        FmFileItem item = this.fileListManager.getItem(index);

        if (item != null) {

            // Storage entries come from loadFileList's "/mnt" listing and keep the storage's own
            // path in parentPath, so this branch navigates into parentPath instead of a child of
            // the current folder.
            if (item.typeCode == 34) {

                String parentPath = item.parentPath;
                SecureFileTree dir = new SecureFileTree(parentPath);

                if (dir.exists()) {

                    FileOperationDisplay.showActiveView();
                    // loadFileList only appends, so the old entries must go before the new path is
                    // loaded or both folders would be mixed in one list.
                    this.fileListManager.fileList.clear();
                    this.fileListManager.setCurrentPath(FileManagerUtils.trimTrailingSlashes(parentPath));
                    result = loadFileList();

                    if (this.viewHelper != null) {

                        // Watch the new directory
                        this.viewHelper.watchPath(this.fileListManager.getCurrentPath());

                        // Start the viewHelper
                        this.viewHelper.start();
                    }

                    // The callback hears of the move only on 0 (listed at once) or 3 (handed to
                    // the worker for a large folder); on 1 the shown path is not reported.
                    if (result == 0 || result == 3) {

                        if (this.callback != null) {
                            this.callback.onNavigate(parentPath);
                        }
                    }
                }
            } else if (item.directory) {

                String path = this.fileListManager.getItemPath(index);

                if (path != null) {

                    SecureFileTree dir = new SecureFileTree(path);

                    // A folder deleted behind the list's back shows a one-button dialog, sends
                    // status 1 and reloads the list so the stale entry disappears.
                    if (!dir.exists()) {

                        ButtonDialog dlg = new ButtonDialog(hostActivity, hostActivity.getText(StringIds.missingFolderTitle),
                                hostActivity.getText(StringIds.missingFolderMessage), UiState.eUS_Dialog1Button);
                        dlg.setShown(true);

                        sendStatus(1);
                        refreshView();
                    } else {

                        FileOperationDisplay.showActiveView();
                        this.fileListManager.fileList.clear();
                        this.fileListManager.setCurrentPath(FileManagerUtils.trimTrailingSlashes(path));
                        result = loadFileList();

                        if (this.viewHelper != null) {

                            // Watch the new directory
                            this.viewHelper.watchPath(this.fileListManager.getCurrentPath());

                            // Start the viewHelper
                            this.viewHelper.start();
                        }

                        if (result == 0 || result == 3) {

                            if (this.callback != null) {
                                this.callback.onNavigate(path);
                            }
                        }
                    }
                }
            } else {

                String filePath = item.getFullPath();

                // typeCode 23 files open in a BasePanel with this operator as its listener, and 3
                // signals that the result arrives later; openPath uses the same code for paths.
                if (item.typeCode == 23) {
                    this.progressDialog = new BasePanel(hostActivity, filePath, index);
                    this.progressDialog.create();
                    this.progressDialog.setListener(this);
                    this.progressDialog.show();

                    result = 3;
                } else {
                    result = openFile(host, filePath, item.typeCode, true);
                }
            }
        }

        return result;
    }

    /**
     * Opens a file given by path rather than list index and returns 1 if it does not exist. For
     * typeCode 23 the panel still needs an index, so the path is looked up in the currently loaded
     * list.
     */
    @Override
    public final int openPath(Activity activity, String path) {

        int result = 1;
        SecureFileTree target = new SecureFileTree(path);

        if (target.exists()) {

            // The absolute path, not the raw argument, is handed to the panel and to openFile.
            String normalizedFilePath = target.getAbsolutePath();

            int typeCode = FileManagerUtils.getFileType(target.getName());

            if (typeCode == 23) {

                FileListManager fileListManager = getFileList();
                int availableFileIndex = fileListManager.indexOfItem(fileListManager.findItemByPath(path));

                this.progressDialog = new BasePanel(hostActivity, normalizedFilePath, availableFileIndex);
                this.progressDialog.create();
                this.progressDialog.setListener(this);
                this.progressDialog.show();

                result = 3;
            } else {

                result = openFile(activity, normalizedFilePath,
                        FileManagerUtils.getFileType(target.getName()), true);
            }
        }

        return result;
    }

    /**
     * With no usable item, every selected item is deleted on the worker thread and 3 is returned.
     * A single file is deleted here and synchronously, its media entry removed, and the list
     * refreshed; 1 is returned if it is missing or cannot be deleted. A single folder joins the
     * worker path like a selection.
     */
    @Override
    public final int deleteItem(Context context, FmFileItem fmFileItem) {

        int result = 0;

        SecureFileTree file = null;
        ArrayList itemsToDelete = new ArrayList();

        // Without a path, delete the selected items
        if (fmFileItem == null || fmFileItem.getFullPath() == null || fmFileItem.getFullPath().length() <= 0) {

            // Selected items come first from operationState; the list's checked items are the
            // fallback when operationState holds none.
            List selectedItems = this.operationState.getItems();

            if (selectedItems == null) {
                selectedItems = getFileList().getCheckedItems();
            }

            if (selectedItems == null) {
                return 1;
            }

            for (int i=0; i<selectedItems.size(); i++) {

                String selectedPath = ((FmFileItem) selectedItems.get(i)).getFullPath();
                file = new SecureFileTree(selectedPath);

                if (file.exists()) {
                    itemsToDelete.add(file);
                } else {
                    // Any selected path that no longer exists aborts the whole batch with 1 before
                    // the worker starts, so nothing is deleted.
                    return 1;
                }
            }
        } else {

            file = new SecureFileTree(fmFileItem.getFullPath());

            if (!file.isDirectory()) {

                if (file.exists() && file.delete()) {

                    MediaFileManager.acquire(context);
                    MediaFileManager.removeFile(fmFileItem.getFullPath());
                    MediaFileManager.release();

                    result = refreshView();
                } else {
                    result = 1;
                }

                return result;
            } else {
                itemsToDelete.add(file);
            }
        }

        // The media manager is acquired here and left held for the worker; within this class it is
        // released in handleResult's error branch and on progress cancel.
        MediaFileManager.acquire(context);

        FileOperationDisplay.showMessage(StringIds.deletingProgress);
        FileOperationDisplay.notifyUiEvent(this);

        final FmLocalFileOperatorThread thread = this.operatorThread;
        thread.startDelete(context, itemsToDelete);

        // startDelete hands the targets to the operator thread, and a new Thread then runs
        // DeleteRunnable over it, so this method returns while the delete runs.
        new Thread(new DeleteRunnable(thread)).start();

        result = 3;

        return result;
    }

    /**
     * Renames item within the current folder to rawData. Results: 1 when either name has a '/'
     * after its first character or renameTo fails, -18 when the name is too long, 9 when the
     * target exists, 3 when a folder rename is finished later by a handler message, otherwise
     * refreshView's 0.
     */
    @Override
    public final int renameItem(Context context, FmFileItem item, String rawData) {

        int result = 0;

        // baseName is the text before the first '.', skipping empty tokens, so "report.final.docx"
        // gives "report" and ".notes" gives "notes"; it is only used for the file-length check.
        StringTokenizer token = new StringTokenizer(rawData, ".");

        String baseName = token.nextToken();
        String parentDir = getFileList().getCurrentPath();
        String newData = rawData;

        if (item.getFullName().indexOf("/") > 0 || rawData.indexOf("/") > 0) {
            result = 1;
        } else {

            // trim strips only leading and trailing whitespace, so "  my file.txt " becomes "my
            // file.txt" and inner spaces stay.
            if (rawData.indexOf(" ") != -1) {
                newData = rawData.trim();
            }

            String oldName = parentDir + "/" + item.getFullName();
            SecureFileTree oldPath = new SecureFileTree(oldName);

            // Folder names may be up to 65 characters, file base names up to 60
            if (oldPath.exists() && oldPath.isDirectory() ? newData.length() > 65 : baseName.length() > 60) {
                result = -18;
            } else {

                String newName = parentDir + "/" + newData;
                SecureFileTree newPath = new SecureFileTree(newName);

                // An existing target leaves both names untouched and returns 9.
                if (newPath.exists()) {
                    result = 9;
                } else {

                    SecureFileTree old = new SecureFileTree(oldName);

                    if (!old.renameTo(newPath)) {
                        result = 1;
                    } else {

                        // Bookmarks kept under the old full path are moved to the new one before
                        // either branch below.
                        new BookClipStore().rename(oldName, newName);

                        // For folders the views are disabled and a message with code 25 and both
                        // paths is posted after 500 ms; handleResult's case 25 is the step that
                        // enables the views again and schedules the refresh.
                        if (newPath.isDirectory()) {

                            FileOperationDisplay.setViewsEnabled(false);
                            FileOperationDisplay.showMessage(StringIds.renamingProgress);

                            Message message = Message.obtain();
                            message.what = 25;

                            Bundle data = new Bundle();
                            data.putString("oldpath", oldName);
                            data.putString("newpath", newName);

                            message.setData(data);

                            this.handler.sendMessageDelayed(message, 500L);

                            result = 3;
                        } else {

                            // For files the media index moves the entry right away and the list is
                            // reloaded synchronously.
                            MediaFileManager.acquire(context);
                            MediaFileManager.moveFile(oldName, newName);
                            MediaFileManager.release();

                            // If the old path is stored in FileDbManager, its record is removed
                            // and replaced by one for the new path marked favorite "true", with
                            // MIME type from the new extension, size, modification time and name
                            // read from disk.
                            if (FileDbManager.getInstance().isStored(old.getAbsolutePath())) {

                                FileDbManager.getInstance().removePath(old.getAbsolutePath());

                                FavoriteEntry favoriteEntry = new FavoriteEntryBuilder().setPath(
                                        newPath.getAbsolutePath()).setIsFavorite(Boolean.toString(true)).
                                        setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                                FileManagerUtils.getExtension(newPath.getName()))).
                                        setSize(newPath.length()).
                                        setLastModified(Long.toString(newPath.lastModified())).
                                        setFileName(newPath.getName()).build();

                                FileDbManager.getInstance().saveEntry(favoriteEntry);
                            }

                            result = refreshView();
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Creates name inside the current folder; returns 1 for a name with '/' after its first
     * character, for an existing path (reported to listener as 268435456 with the exists message),
     * or when mkdir fails. On success the folder is added to the media index and the list
     * reloaded.
     */
    @Override
    public int createFolder(Context context, String name) {

        int result = 1;

        // indexOf <= 0 accepts names with no '/' at all and also one that starts with '/'.
        if (name.indexOf("/") <= 0) {

            String newName = name;

            if (newName.indexOf(" ") != -1) {
                newName = name.trim();
            }

            String newDirPath = this.fileListManager.getCurrentPath() + "/" + newName;

            if (FileManagerUtils.pathExists(newDirPath)) {
                this.listener.onProgress(268435456, StringIds.folderExistsMessage, null);
                return result;
            }

            SecureFileTree newDir = new SecureFileTree(newDirPath);

            if (newDir.mkdir()) {

                MediaFileManager.acquire(context);
                MediaFileManager.addFile(newDirPath);
                MediaFileManager.release();

                result = refreshView();
            }
        }

        return result;
    }

    /**
     * Unlike openItem, the path is used without trimming trailing slashes, the watcher is
     * re-pointed before loading, and the callback is not told of the move.
     */
    @Override
    public final int enterFolder(FmFileItem item) {

        int result = 1;

        if (item != null && item.directory) {

            FileOperationDisplay.showActiveView();
            this.fileListManager.fileList.clear();
            this.fileListManager.setCurrentPath(item.getFullPath());

            if (this.viewHelper != null) {

                // Watch the new directory
                this.viewHelper.watchPath(this.fileListManager.getCurrentPath());

                // Start the viewHelper
                this.viewHelper.start();
            }

            result = loadFileList();
        }

        return result;
    }

    /**
     * Moves from the folder at path to its parent. Returns 1 when path is missing or has no
     * parent, and otherwise 0 even if loading the parent failed; the callback is still told only
     * on a 0 or 3 load.
     */
    @Override
    public final int goToParent(String path) {

        int result = 1;

        SecureFileTree file = new SecureFileTree(path);

        if (file.exists()) {

            String parent = file.getParent();
            if (parent != null) {

                FileOperationDisplay.showActiveView();
                this.fileListManager.fileList.clear();
                this.fileListManager.setCurrentPath(FileManagerUtils.trimTrailingSlashes(parent));
                clearFileList();
                result = loadFileList();

                if (this.viewHelper != null) {

                    // Watch the new directory
                    this.viewHelper.watchPath(this.fileListManager.getCurrentPath());

                    // Start the viewHelper
                    this.viewHelper.start();
                }

                if (result == 0 || result == 3) {

                    if (this.callback != null) {
                        this.callback.onNavigate(parent);
                    }
                }

                result = 0;
            }
        }

        return result;
    }

    /**
     * Starts a background count of files, folders and bytes for the given items; an empty or null
     * list returns 1. This operator is the thread's listener, and onCountFinished passes the
     * totals to progressListener.
     */
    @Override
    public final int startCalculation(ArrayList files) {

        int result = 1;

        if (files == null || files.size() <= 0) {
            return result;
        }

        this.operatorThread.startLocalOperation(this.hostActivity, files, this);
        result = 3;

        return result;
    }

    /**
     * A directory change reloads the list only when nothing is checked, because the reload
     * rebuilds every item and would drop the user's checks; changes seen while items are checked
     * are not shown.
     */
    @Override
    public final void onChanged() {

        if (getFileList() == null || getFileList().getCheckedItems().size() <= 0) {

            sendStatus(4);
            refreshView();
        }
    }

    /**
     * Passes status to listener as the progress code with argument 0; nothing happens when no
     * listener is set.
     */
    @Override
    public final void sendStatus(int status) {

        if (this.listener != null) {
            this.listener.onProgress(status, 0, null);
        }
    }

    /**
     * The arguments are passed on in a different order: onUpdate takes the file count first, then
     * the folder count.
     */
    @Override
    public final void onCountFinished(int directoryCount, int fileCount, long size) {

        if (this.progressListener != null) {
            this.progressListener.onUpdate(fileCount, directoryCount, size, true);
        }
    }

    /**
     * Request 2 handles copy/move progress: -3 asks about overwriting, 0 moves to the next item or
     * finishes, any other code shows an error and ends the run. Requests 3 and 25 schedule a
     * refresh after 500 ms and 100 ms; 25 and 29 enable the views again, and 29 completes
     * progressListener on 0.
     */
    public final void handleResult(int requestCode, int errorCode, String data) {

        switch (requestCode) {

            case 2:

                if (errorCode == -3) {
                    FileOperationDisplay.hideAll();

                    this.hostActivity.getResources().getString(StringIds.overwriteTitle);

                    String title = null;

                    if(this.isCopy) {
                        title = this.hostActivity.getResources().getString(StringIds.copyOverwriteTitle);
                    }else {
                        title = this.hostActivity.getResources().getString(StringIds.moveOverwriteTitle);
                    }

                    String content = (this.hostActivity).getResources().getString(StringIds.overwriteMessage);

                    // The positive button sends eUC_Copy_Overwrite, which onCommand answers by
                    // retrying the same item through syncLocation; the negative one sends
                    // eUC_Copy_Cancel, which ends the run.
                    this.overwriteDialog = new ButtonDialog(this.hostActivity, title, content, UiState.eUS_Dialog2Button);

                    this.overwriteDialog.create();
                    this.overwriteDialog.setPositiveCommand(UiCommand.eUC_Copy_Overwrite, 0);
                    this.overwriteDialog.setNegativeCommand(UiCommand.eUC_Copy_Cancel);

                    this.overwriteDialog.setListener(this);
                    this.overwriteDialog.show();
                } else if (errorCode == 0) {

                    // Each item that succeeds comes back here: while items remain, next plus
                    // syncLocation start the following one. After the last, the folders collected
                    // by FileManagerUtils.getDirectoryItems are deleted recursively and a refresh
                    // message is posted after 500 ms.
                    if (!this.operationState.hasNext()) {

                        ArrayList directoryItems = FileManagerUtils.getDirectoryItems();

                        if (!directoryItems.isEmpty()) {

                            ArrayList directories = directoryItems;

                            for (int i = 0, j = directories.size(); i < j; i++) {
                                FileManagerUtils.deleteRecursive((SecureFileTree) directories.get(i));
                            }
                        }

                        Message message = Message.obtain();
                        message.what = 0;

                        this.handler.sendMessageDelayed(message, 500L);
                    } else {
                        this.operationState.next();
                        syncLocation();
                    }
                } else {

                    // The title follows isCopy, so a failed copy says copy and a failed move says
                    // move; code -10 uses its own storage title instead.
                    int resId = StringIds.moveFailedTitle;

                    if (this.isCopy) {
                        resId = StringIds.copyFailedTitle;
                    }

                    if (errorCode == -22) {
                        DialogHelper.show1ButtonWithIds(this.hostActivity, resId, StringIds.storageErrorText);
                    } else if (errorCode == -2) {
                        DialogHelper.show1ButtonWithIds(this.hostActivity, resId, StringIds.noItemsMessage);
                    } else if (errorCode == -21) {
                        DialogHelper.show1ButtonWithIds(this.hostActivity, resId, StringIds.targetErrorMessage);
                    } else if (errorCode == -13) {
                        DialogHelper.show1ButtonWithIds(this.hostActivity, resId, StringIds.accessErrorMessage);
                    } else if (errorCode == -1) {
                        DialogHelper.show1ButtonWithIds(this.hostActivity, resId, StringIds.copyErrorMessage);
                    } else if (errorCode == -18) {

                        // For -18 the offending name is shown on its own line under the
                        // name-too-long message.
                        String dataStr = "\n" + data;
                        DialogHelper.show1ButtonWithText(this.hostActivity, resId, StringIds.nameTooLongMessage, dataStr);
                    } else if(errorCode == -10){

                        DialogHelper.show1ButtonWithIds(this.hostActivity, StringIds.storageErrorText, StringIds.storageErrorMessage);
                    }

                    // Ends the media session that executeOperation or deleteItem opened, then
                    // sends status 1 and reloads the list.
                    MediaFileManager.release();

                    sendStatus(1);
                    refreshView();
                }

                break;

            case 3:

                Message message = Message.obtain();
                message.what = 0;

                this.handler.sendMessageDelayed(message, 500L);
                break;

            case 25:

                FileOperationDisplay.setViewsEnabled(true);

                Message message2 = Message.obtain();
                message2.what = 0;

                this.handler.sendMessageDelayed(message2, 100L);
                break;

            case 29:

                FileOperationDisplay.setViewsEnabled(true);

                if (errorCode == 0) {
                    this.progressListener.onComplete();
                }
                break;
        }
    }

    /**
     * Ignored when no listener is set. On success the listener gets code 512 with 3. On failure
     * all progress views are hidden and either the generic unzip error or the password dialog is
     * shown.
     */
    @Override
    public void onUnzipFinished(boolean success) {

        if (this.listener != null) {

            if (!success) {

                FileOperationDisplay.hideAll();

                // -2 is the same encryption result onCommand uses to ask for a password, so a
                // failed extraction of an encrypted archive counts as a wrong password and reopens
                // the resumeDialog created there, now in retry mode.
                if (this.pendingPath == null || ZipExtractor.checkZipEncryption(this.pendingPath) != -2) {
                    DialogHelper.show1ButtonWithIds(this.hostActivity, StringIds.unzipFailedTitle, StringIds.unzipFailedMessage);
                } else {

                    this.resumeDialog.setRetry(true);
                    this.resumeDialog.setListener(this);
                    this.resumeDialog.show();
                }
            } else {
                this.listener.onProgress(512, 3, null);
            }
        }
    }

    /**
     * Copies or moves to path, which gains a trailing '/' ("/sdcard/Docs" becomes
     * "/sdcard/Docs/"). It acts only while operationState is running with a path and returns 1
     * otherwise or when any source is missing. Sources are the operationState items or, failing
     * those, its single path; on start it returns 0 while CopyRunnable runs on a new thread.
     */
    @Override
    public int moveOrCopyTo(Context context, String path) {

        int result = 1;

        this.currentPath = path;

        if (this.currentPath.charAt(this.currentPath.length() - 1) != '/') {
            this.currentPath = this.currentPath + "/";
        }

        if (this.operationState.isRunning()) {

            String location = this.operationState.getPath();

            if (location != null) {

                List selectedItems = this.operationState.getItems();

                boolean hasSelected = false;

                if (selectedItems != null && selectedItems.size() != 0) {
                    hasSelected = true;
                }

                // The shared counters, lists, cancel flag and space warning in FileManagerUtils
                // are reset so a run never starts with totals or a cancel left by the previous
                // one.
                FileManagerUtils.setCancelled(false);
                FileManagerUtils.resetByteCounters();
                FileManagerUtils.resetFileCount();
                FileManagerUtils.clearLists();
                FileManagerUtils.resetSpaceWarning();

                // pendingFiles is rebuilt for every run; refreshView later reads its first entry
                // to find the source folder of a move.
                this.pendingFiles.clear();

                if (hasSelected) {

                    for (int i = 0; i < selectedItems.size(); i++) {

                        String location2 = ((FmFileItem) selectedItems.get(i)).getFullPath();
                        SecureFileTree file = new SecureFileTree(location2);

                        if (!file.exists()) {
                            return result;
                        }

                        this.pendingFiles.add(file);
                    }
                } else {

                    SecureFileTree file = new SecureFileTree(location);

                    if (!file.exists()) {
                        return result;
                    }

                    this.pendingFiles.add(file);
                }

                // Only the context-move command makes this a move; any other UI unit copies, and
                // isCopy records the choice for handleResult and executeOperation.
                if (this.operationState.getUiUnit() == UiCommand.eUC_File_ContextMove) {
                    FileOperationDisplay.showMessage(StringIds.movingProgress);
                    this.isCopy = false;
                } else {
                    FileOperationDisplay.showMessage(StringIds.copyingProgress);
                    this.isCopy = true;
                }

                FileOperationDisplay.notifyUiEvent(this);

                FmLocalFileOperatorThread operator = this.operatorThread;
                operator.startCopy(context, this.pendingFiles, this.currentPath, this.isCopy);

                Thread operationThread = new Thread(new CopyRunnable(operator));
                operationThread.start();

                result = 0;
            }
        }

        return result;
    }

    /**
     * Reloads when path differs from the shown folder ignoring case; "/SDCARD/docs" counts as the
     * same folder as "/sdcard/Docs". For the same folder the disk is read again only if the list
     * is empty, otherwise 0 is returned with the list as is.
     */
    @Override
    public int loadPath(String path) {

        int result;

        if (path != null && path.compareToIgnoreCase(this.fileListManager.getCurrentPath()) != 0) {
            this.fileListManager.fileList.clear();
            this.fileListManager.setCurrentPath(FileManagerUtils.trimTrailingSlashes(path));
            result = loadFileList();
        } else {
            result = this.fileListManager.fileList.size() == 0 ? loadFileList() : 0;
        }

        return result;
    }

    /**
     * Appends entries for the current folder to fileList, so callers clear it first. "/mnt" yields
     * a virtual list of storages, a missing folder returns 1, more than 200 entries outside root
     * mode go to the worker with result 3, and anything else is listed and sorted here with result
     * 0.
     */
    public final int loadFileList() {

        int result = 0;

        // Only the exact string "/mnt" gets the storage list: internal storage always, then the SD
        // card and USB drive when present, each as typeCode 34 with the storage path in
        // parentPath.
        if (this.fileListManager.getCurrentPath().equals("/mnt")) {

            FmFileItem item = new FmFileItem();
            item.directory = true;
            item.mode = 1;

            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                item.parentPath = AppPaths.documentsPath;
            } else {
                item.parentPath = com.privenex.common.AppPaths.sdCardDir;
            }

            item.baseName = this.hostActivity.getResources().getString(StringIds.internalStorageName);
            item.typeCode = 34;
            item.lastModified = 0L;
            this.fileListManager.fileList.add(item);

            if (FileManagerUtils.isExtSdCardAvailable()) {

                item = new FmFileItem();
                item.directory = true;
                item.mode = 1;
                item.parentPath = "/mnt/extSdCard";
                item.baseName = this.hostActivity.getResources().getString(StringIds.sdCardName);
                item.typeCode = 34;
                item.lastModified = 0L;
                this.fileListManager.fileList.add(item);
            }

            if (FileManagerUtils.isUsbDriveAvailable()) {

                item = new FmFileItem();
                item.directory = true;
                item.mode = 1;
                item.parentPath = FileManagerConfig.getRootPath();
                item.baseName = this.hostActivity.getResources().getString(StringIds.usbStorageName);
                item.typeCode = 34;
                item.lastModified = 0L;
                this.fileListManager.fileList.add(item);
            }

            result = 0;
        } else {

            // Add the ".." entry where going up is allowed
            if (this.fileListManager.sortMode != 3
                    && (!FileManagerUtils.trimTrailingSlashes(this.fileListManager.getCurrentPath())
                    .equals(FileManagerUtils.trimTrailingSlashes(FileManagerConfig.DOC_RESTORE_DIR)) || this.rootMode)
                    && !FileManagerUtils.isStorageRoot(this.fileListManager.getCurrentPath())) {

                // ".." (typeCode 8) is added in three cases: sort mode other than 3 outside a
                // storage root and outside DOC_RESTORE_DIR (root mode allows that folder); sort
                // mode 3 anywhere but the archive's own path from ZipExtractor; or a storage root
                // when showParentEntry is set. At a storage root with the flag off, none is added.
                FmFileItem item = new FmFileItem();
                item.directory = true;
                item.mode = 1;
                item.parentPath = this.fileListManager.getCurrentPath();
                item.baseName = "..";
                item.typeCode = 8;
                item.lastModified = 0L;
                this.fileListManager.fileList.add(item);
            } else if (this.fileListManager.sortMode == 3
                    && !FileManagerUtils.trimTrailingSlashes(this.fileListManager.getCurrentPath())
                    .equalsIgnoreCase(FileManagerUtils.trimTrailingSlashes(ZipExtractor.getInstance().getZipFileFullPath()))) {

                FmFileItem item = new FmFileItem();
                item.directory = true;
                item.mode = 1;
                item.parentPath = this.fileListManager.getCurrentPath();
                item.baseName = "..";
                item.typeCode = 8;
                item.lastModified = 0L;
                this.fileListManager.fileList.add(item);
            } else if (FileManagerUtils.isStorageRoot(this.fileListManager.getCurrentPath()) && this.showParentEntry) {

                FmFileItem item = new FmFileItem();
                item.directory = true;
                item.mode = 1;
                item.parentPath = this.fileListManager.getCurrentPath();
                item.baseName = "..";
                item.typeCode = 8;
                item.lastModified = 0L;
                this.fileListManager.fileList.add(item);
            }

            SecureFileTree curDir = null;

            // A null current path falls back to the same vendor-dependent root the constructor
            // uses.
            if (this.fileListManager.getCurrentPath() != null) {
                curDir = new SecureFileTree(this.fileListManager.getCurrentPath());
            } else {

                if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                    curDir = new SecureFileTree(AppPaths.documentsPath);
                } else {
                    curDir = new SecureFileTree(com.privenex.common.AppPaths.sdCardDir);
                }
            }

            if (!curDir.exists()) {
                result = 1;
            } else {

                SecureFileTree[] files = curDir.listSecureFiles();

                // A folder that cannot be listed counts as loaded (0) and keeps only the ".."
                // entry, if any.
                if (files == null) {
                    result = 0;
                } else if (files.length > 200 && !this.rootMode) {

                    // Large folders are loaded on the worker thread
                    ArrayList filesList = new ArrayList(Arrays.asList(files));
                    // Counting includes hidden entries: 200 are listed here, 201 go to the worker.
                    // Root mode is never handed off because it lists folders only. The
                    // Big_Folder_Loading unit lets progress cancel in onCommand set the cancel
                    // flag, and the worker builds the list from filesList and the current path.
                    FileManagerUtils.setCancelled(false);
                    this.operationState.start(this, null, UiCommand.eUC_File_Big_Folder_Loading, null, null);
                    FileOperationDisplay.showMessage(StringIds.loadingProgress);
                    FileOperationDisplay.notifyUiEvent(this);
                    this.operatorThread.startCopyToFolder(this.hostActivity, filesList, this.fileListManager.getCurrentPath());
                    result = 3;
                } else {

                    // The media manager is held for the whole listing loop and released before
                    // sorting.
                    MediaFileManager.acquire(this.hostActivity);

                    for (SecureFileTree fileItem: files) {

                        // Any name starting with '.' is skipped, so hidden files and folders never
                        // appear in the list.
                        if (fileItem.getName().charAt(0) != '.') {

                            FmFileItem item = new FmFileItem();
                            item.mode = 1;
                            item.parentPath = this.fileListManager.getCurrentPath();
                            item.lastModified = fileItem.lastModified();

                            // Folders always get typeCode 7 and size 0; in root mode files are
                            // skipped entirely, which gives the folder-only list.
                            if (fileItem.isDirectory()) {
                                item.baseName = fileItem.getName();
                                item.directory = true;
                                item.size = 0L;
                                item.typeCode = 7;
                                this.fileListManager.fileList.add(item);
                            } else if (!this.rootMode) {

                                item.directory = false;
                                item.setNameAndExtension(fileItem.getName(), "");

                                item.size = fileItem.length();

                                // Files directly inside DOC_RESTORE_DIR are flagged offline; the
                                // check strips trailing slashes on both sides so the paths compare
                                // alike.
                                if (FileManagerUtils.trimTrailingSlashes(item.parentPath).equals(
                                        FileManagerUtils.trimTrailingSlashes(FileManagerConfig.DOC_RESTORE_DIR))) {
                                    item.offline = true;
                                }

                                // Files are kept only when their typeCode is supported.
                                if (FileManagerUtils.isSupportedType(item.typeCode)) {
                                    this.fileListManager.fileList.add(item);
                                }
                            }
                        }
                    }

                    MediaFileManager.release();

                    this.fileListManager.fileList.sortItems();
                }
            }
        }

        return result;
    }

    /**
     * Runs once the worker has gathered the items to transfer in FileManagerUtils.getFileItems.
     * Their full paths fill the progress list, and the list is shown for copies only. With no
     * items it reports -2 through handleResult. Otherwise operationState restarts over those items
     * and the first one starts via syncLocation.
     */
    public final void executeOperation() {

        if (this.isCopy) {
            FileOperationDisplay.showItemProgress(StringIds.copyingProgress);
        } else {
            FileOperationDisplay.showItemProgress(StringIds.movingProgress);
        }

        FileOperationDisplay.notifyUiEvent(this);

        ArrayList fileItems = FileManagerUtils.getFileItems();

        FileOperationDisplay.setListVisible(this.isCopy);

        ArrayList pathList = new ArrayList();

        for (FmFileItem item : (ArrayList<FmFileItem>) fileItems) {
            pathList.add(item.getFullPath());
        }

        FileOperationDisplay.setListItemsArray(pathList);

        if (fileItems.size() == 0) {
            handleResult(2, -2, null);
        } else {

            // Acquired for the whole transfer; handleResult releases it when an item fails.
            MediaFileManager.acquire(this.hostActivity);

            // The UI unit is read before stop so the restarted state keeps the copy or move
            // command that moveOrCopyTo and refreshView branch on.
            UiCommand savedUiUnit = this.operationState.getUiUnit();

            this.operationState.stop();
            this.operationState.start(this, null, savedUiUnit, this.currentPath, fileItems);
            this.operationState.beginIteration();
            this.operationState.next();

            syncLocation();
        }
    }

    /**
     * True when FileManagerUtils reports that path exists.
     */
    @Override
    public final boolean checkPath(String path) {
        return FileManagerUtils.pathExists(path);
    }

    /**
     * Builds a separate, sorted FileListManager of the non-hidden subfolders of path without
     * touching the shown list, and returns null when path is missing or cannot be listed.
     * parentPath gets a trailing '/' except at a storage root, so under "/sdcard/Docs" a folder
     * "A" has parentPath "/sdcard/Docs/".
     */
    @Override
    public final FileListManager listFolders(String path) {

        Activity activity = this.hostActivity;
        FileListManager fileListManager = new FileListManager();

        SecureFileTree curDir = new SecureFileTree(path);

        if (curDir.exists()) {

            SecureFileTree curDirFiles[] = curDir.listSecureFiles();

            if (curDirFiles != null) {

                for (SecureFileTree curFile: curDirFiles) {

                    if (curFile.getName().charAt(0) != '.') {

                        if (curFile.isDirectory()) {

                            FmFileItem item = new FmFileItem();
                            item.mode = 1;

                            if (!FileManagerUtils.isStorageRoot(path)) {
                                item.parentPath = path + "/";
                            } else {
                                item.parentPath = path;
                            }

                            item.lastModified = curFile.lastModified();
                            item.baseName = curFile.getName();
                            item.directory = true;
                            item.size = 0L;
                            item.typeCode = 7;

                            fileListManager.fileList.add(item);
                        }
                    }
                }

                fileListManager.fileList.sortItems();

                return fileListManager;
            }
        }

        return null;
    }

    /**
     * Maps the current operationState item to its destination and starts moving it. With a pending
     * folder from FileManagerUtils, the source's parent folder is replaced by it; otherwise
     * FileManagerUtils' current path is replaced by currentPath. Example: base "/sdcard/A/",
     * currentPath "/sdcard/B/", source "/sdcard/A/sub/y.txt" gives "/sdcard/B/sub/y.txt", keeping
     * subfolders.
     */
    @Override
    public final void syncLocation() {

        String sourcePath = this.operationState.getCurrentItem().getFullPath();
        SecureFileTree source = new SecureFileTree(sourcePath);

        String targetDir = FileManagerUtils.pollPendingPath();

        SecureFileTree destinationFile;

        if (targetDir != null) {

            String sourceDir = source.getParent();

            // Both sides of the swap get a trailing '/' so "/sdcard/A" and "/sdcard/B" swap as
            // whole folder names.
            if (sourceDir.charAt(sourceDir.length() - 1) != '/') {
                sourceDir += "/";
            }

            if (targetDir.charAt(targetDir.length() - 1) != '/') {
                targetDir += "/";
            }

            destinationFile = new SecureFileTree(source.getPath().replace(sourceDir, targetDir));
        } else {

            String baseDir = FileManagerUtils.getCurrentPath();

            if (baseDir.charAt(baseDir.length() - 1) != '/') {
                baseDir += "/";
            }

            destinationFile = new SecureFileTree(source.getPath().replace(baseDir, this.currentPath));
        }

        this.operatorThread.startMove(source, destinationFile);
    }

    /**
     * Reloads the list, sends status 1 and always reports 1.
     */
    @Override
    public final int cancelOperation() {

        refreshView();
        sendStatus(1);

        return 1;
    }

    /**
     * Reloads the list, then tells callback which folders changed: for a move the source folder
     * and the destination, for a copy the destination, otherwise the shown folder. Nothing is
     * reported during a download. It always returns 0, whatever the load gave.
     */
    @Override
    public final int refreshView() {

        clearFileList();
        loadFileList();

        if (this.callback != null && this.operationState.getUiUnit() != UiCommand.eUC_FileDownload) {

            if (this.operationState.getUiUnit() == UiCommand.eUC_File_ContextMove) {

                // The parent of the first pending file stands for the source folder of the move,
                // normalized with a trailing '/' like currentPath.
                String firstFilePath = ((SecureFileTree) this.pendingFiles.get(0)).getParent();

                if (firstFilePath.charAt(firstFilePath.length() - 1) != '/') {
                    firstFilePath += "/";
                }

                this.callback.onRefresh(firstFilePath);
                this.callback.onRefresh(this.currentPath);

            } else if (this.operationState.getUiUnit() == UiCommand.eUC_File_ContextCopy) {
                this.callback.onRefresh(this.currentPath);
            } else {
                this.callback.onRefresh(this.fileListManager.getCurrentPath());
            }

            // operationState is stopped and the cancel flag cleared only inside this block, so
            // with no callback or during a download both stay as they were.
            this.operationState.stop();
            FileManagerUtils.setCancelled(false);
        }

        return 0;
    }

    @Override
    public final void onResume() {
    }

    /**
     * The progress panel is dismissed when present, and the password dialog only while showing. An
     * open overwrite dialog is kept, with its title and message reset to the generic overwrite
     * strings instead of the copy- or move-specific title.
     */
    @Override
    public final void dismissDialogs() {

        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (this.resumeDialog != null && this.resumeDialog.isShowing()) {
            this.resumeDialog.dismiss();
        }

        if (this.overwriteDialog != null && this.overwriteDialog.isShowing()) {

            this.overwriteDialog.setTitle(this.hostActivity.getResources().getString(StringIds.overwriteTitle));

            String content = this.hostActivity.getResources().getString(StringIds.overwriteMessage);

            this.overwriteDialog.setMessage(content);
        }
    }

    /**
     * After the base class stops, a worker still referenced through threadRef is cancelled; when
     * the reference is unset or empty there is nothing to cancel.
     */
    @Override
    public final void stopCalculation() {

        super.stopCalculation();

        FmLocalFileOperatorThread operatorThread = this.operatorThread;

        if (operatorThread.threadRef != null) {

            LocalAbstractThread thread = (LocalAbstractThread) operatorThread.threadRef.get();

            if (thread != null) {
                thread.cancel();
            }
        }
    }

    @Override
    public final void saveState() {
        // Remembers the shown folder; restoreState hands it to the callback once and then forgets
        // it.
        this.savedPath = this.fileListManager.getCurrentPath();
    }

    /**
     * Handles commands from the dialogs and panels that use this operator as listener.
     */
    @Override
    public void onCommand(ViewUnit who, UiCommand what, Object... data) {

        switch (what) {

            case eUC_ProgressCancel:

                // Delete, copy, move and large-folder loading are stopped through the shared
                // FileManagerUtils cancel flag; any other running unit is taken to be an
                // extraction and cancelled in ZipExtractor. The media session is released in both
                // cases.
                if (this.operationState.getUiUnit() == UiCommand.eUC_File_ContextDelete
                        || this.operationState.getUiUnit() == UiCommand.eUC_File_ContextCopy
                        || this.operationState.getUiUnit() == UiCommand.eUC_File_ContextMove
                        || this.operationState.getUiUnit() == UiCommand.eUC_File_Big_Folder_Loading) {
                    FileManagerUtils.setCancelled(true);
                } else {
                    ZipExtractor.getInstance().cancel();
                }

                MediaFileManager.release();
                break;

            case eUC_Zip_Password_Ok:

                // data holds [position, password], and the path is taken from the current list at
                // that position, or from pendingPath when the list has no item there.
                int position = (Integer) data[0];
                String password = (String) data[1];

                FmFileItem zipItem = this.fileListManager.getItem(position);
                String filePath = zipItem != null ? zipItem.getFullPath() : this.pendingPath;
                // The path used is kept in pendingPath so onUnzipFinished can test the same
                // archive if this attempt fails.
                this.pendingPath = filePath;

                ZipExtractor extractor = ZipExtractor.getInstance();

                FileOperationDisplay.enableSecondary();
                FileOperationDisplay.showMessage(StringIds.extractingProgress);
                FileOperationDisplay.notifyUiEvent(this);

                extractor.unzipFileWithPassword(filePath, null, this, password);
                break;

            case eUC_File_Preview_Zip:

                String fileName = (String) data[0];
                // data holds [fileName, position]; position goes into the LoginDialog so its OK
                // command returns with it in data[0].
                position = (Integer) data[1];

                this.pendingPath = fileName;

                extractor = ZipExtractor.getInstance();

                // An encrypted archive (-2) first asks for a password in non-retry mode; any other
                // archive is extracted asynchronously with no password, and onUnzipFinished
                // receives the outcome.
                if (ZipExtractor.checkZipEncryption(this.pendingPath) == -2) {

                    this.resumeDialog = new LoginDialog(this.hostActivity, position);

                    this.resumeDialog.setRetry(false);
                    this.resumeDialog.setListener(this);
                    this.resumeDialog.show();

                } else {

                    FileOperationDisplay.enableSecondary();
                    FileOperationDisplay.showMessage(StringIds.extractingProgress);
                    FileOperationDisplay.notifyUiEvent(this);

                    extractor.unzipFileAsync(this.pendingPath, null, this);
                }

                break;

            case eUC_File_ContextExtract:

                // Extraction of the item at position is left to listener under code 1048576.
                position = (Integer) data[0];
                this.listener.onProgress(1048576, position, null);
                break;

            // The current item is started again through syncLocation without advancing
            // operationState, so the conflicting file is the one transferred.
            case eUC_Copy_Overwrite:
                FileOperationDisplay.showList();
                syncLocation();
                break;

            // Declining to overwrite ends the whole run through status 1 and a refresh, which also
            // stops operationState.
            case eUC_Copy_Cancel:
                sendStatus(1);
                refreshView();
                break;
        }
    }

    @Override
    public final void restoreState() {

        // Both a saved path and a callback are needed; without a callback the saved path is kept
        // for a later call.
        if (this.savedPath != null && this.callback != null) {
            this.callback.onRefresh(this.savedPath);
            this.savedPath = null;
        }
    }

    /**
     * Restarts the watcher on whatever path it last watched; stopWatching stops it, and the next
     * navigation re-points and starts it again.
     */
    public final void startWatching() {

        if (this.viewHelper != null) {
            this.viewHelper.start();
        }
    }

    @Override
    public final void resetFlag() {
        // Hides the ".." entry at storage roots from the next load on.
        this.showParentEntry = false;
    }

    public final void stopWatching() {

        if (this.viewHelper != null) {
            this.viewHelper.stop();
        }
    }
}
