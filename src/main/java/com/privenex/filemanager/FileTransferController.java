/*
 * Coordinates downloads, uploads and cloud-to-cloud copies for one activity by driving a download
 * and an upload FileOperator through the shared static OperationState and FileOperationDisplay.
 * downloadFile, uploadFile and cloudCopy each run a FileOperationTask, reuse or collect the item
 * list, set up the progress display, advance OperationState to the first item and start its
 * transfer. Every download goes through transferWithOverwriteCheck, which turns a conflict result
 * into a dialog. A cloud copy first downloads into FileManagerConfig.WEB_TEMP_DIR; the pending
 * fields keep its destination so uploadDownloadedItem can push each fetched item on, while
 * downloadNextItem fetches the following item. onCommand reacts only to the progress-cancel
 * command.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.os.Handler;

import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.operator.ProgressListener;
import com.privenex.porting.SecureFileTree;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uicontrol.FileNameDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileTransferController implements CommandListener {
    FileOperator downloadOperator;
    FileOperator uploadOperator;
    Activity activity;
    /**
     * Destination folder of a cloud copy; null outside one, which stops uploadDownloadedItem from
     * doing anything.
     */
    String pendingPath = null;
    /**
     * Account selected before uploading a cloud-copy item; -1 means no cloud copy is pending.
     */
    int pendingAccountId = -1;
    /**
     * Source storage selected before each cloud-copy download; when not -1, downloadNextItem
     * targets the temporary folder instead of OperationState's path.
     */
    int pendingStorageId = -1;
    ProgressListener listener;
    /**
     * Items to transfer; when null, each entry point fills it from the download operator's checked
     * items, so a list given through setFileItems takes precedence.
     */
    List fileItems = null;
    /**
     * Installed into OperationState by each entry point.
     */
    public Handler handler = new FileOperationHandler(this);

    public FileTransferController(Activity owner, FileOperator download,
            FileOperator upload) {
        activity = owner;
        downloadOperator = download;
        uploadOperator = upload;
    }

    /**
     * Starts one download and returns the operator's result code, except that codes 5 and 6 show a
     * FileNameDialog for the user's decision and return 3 instead. Callers treat a return of 1 by
     * reporting notifyResult(3, 12, -6) to the download operator.
     */
    int transferWithOverwriteCheck(UiCommand aCommand,
            String theFilePath, FmFileItem theSrcItem) {
        // Only the two overwrite commands allow replacing an existing file; a plain
        // eUC_FileDownload always passes false.
        boolean overwrite = false;
        if (aCommand == UiCommand.eUC_Download_Overwrite
                || aCommand == UiCommand.eUC_Download_Overwrite_ByOne) {
            overwrite = true;
        }

        int result = downloadOperator.download(theFilePath, theSrcItem,
                overwrite);
        if (5 == result || 6 == result) {
            TransferResult tr = new TransferResult(this, result, aCommand);
            String targetName = FileManagerUtils.getFileName(theSrcItem
                    .getFullPath());
            // The conflicting item's bare file name, e.g. "report.doc" from "/a/report.doc", is
            // recorded in OperationState and also prefilled in the dialog.
            OperationState.setTargetPath(targetName);

            Activity targetAct = activity;

            TransferDialogListener listener = new TransferDialogListener(this);
            String dlgTitle;
            String targetTitle;

            // Code 5 gets the existing-file title and message, code 6 the transfer-notice ones.
            switch (tr.resultCode) {
            case 5:
                dlgTitle = tr.controller.activity.getResources().getString(
                        StringIds.existingFileTitle);
                targetTitle = tr.controller.activity.getResources().getString(
                        StringIds.existingFileMessage);
                break;
            case 6:
                dlgTitle = tr.controller.activity.getResources().getString(
                        StringIds.transferNoticeTitle);
                targetTitle = tr.controller.activity.getResources().getString(
                        StringIds.transferNoticeMessage);
                break;
            default:
                dlgTitle = "undefine result";
                targetTitle = "undefine message";
            }

            FileNameDialog dialog = new FileNameDialog(targetAct, dlgTitle,
                    targetTitle, targetName);
            // TransferResult decides whether two or three buttons are shown and which commands
            // they carry; a null command leaves that button's command unset.
            if (!tr.twoButtons) {
                dialog.showThreeButtonDialog();
            } else {
                dialog.showTwoButtonDialog();
            }

            if (tr.positiveCommand != null) {
                dialog.setPositiveCommand(tr.positiveCommand);
            }
            if (tr.neutralCommand != null) {
                dialog.setNeutralCommand(tr.neutralCommand);
            }
            if (tr.negativeCommand != null) {
                dialog.setNegativeCommand(tr.negativeCommand);
            }

            dialog.setListener(listener);
            dialog.showDialog();

            // Reports 3 so callers do not treat the conflict as a result of 1; the transfer
            // continues through the dialog listener.
            result = 3;
        }
        return result;
    }

    // Uploads the current item, fetched into the temporary folder, to the pending path.
    void uploadDownloadedItem() {
        // Does nothing unless an operation is running and cloudCopy has recorded both a
        // destination and an account.
        if (OperationState.isRunning() && pendingPath != null
                && pendingAccountId != -1) {
            OperationState.setPath(pendingPath);
            CloudStorageHelper.selectItem(pendingAccountId);
            FmFileItem popItem = OperationState.getCurrentItem();
            // The item was fetched into the temporary folder, so its parent is rewritten there so
            // the upload reads the local copy.
            popItem.parentPath = FileManagerConfig.WEB_TEMP_DIR;
            List uploadItems = new ArrayList();
            uploadItems.add(popItem);
            OperationState.setPendingItems(uploadItems);
            uploadOperator.start(11);
        }
    }

    // Moves on to the next item and starts its download.
    void downloadNextItem() {
        if (OperationState.isRunning()) {
            // Advances before reading the current item, so the item just finished is not
            // transferred again.
            OperationState.next();
            FmFileItem popItem = OperationState.getCurrentItem();
            String fullPath;
            if (pendingStorageId != -1) {
                fullPath = FileManagerConfig.WEB_TEMP_DIR
                        + FileManagerUtils.getFileName(popItem.getFullPath());
            } else if (OperationState.getPath().equals("/")) {
                fullPath = "/"
                        + FileManagerUtils.getFileName(popItem.getFullPath());
            } else {
                fullPath = OperationState.getPath()
                        + "/"
                        + FileManagerUtils.getFileName(popItem.getFullPath());
            }
            if (pendingStorageId != -1) {
                CloudStorageHelper.selectItem(pendingStorageId);
            }
            if (transferWithOverwriteCheck(UiCommand.eUC_FileDownload,
                    fullPath, popItem) == 1) {
                this.downloadOperator.notifyResult(3, 12, -6);
            }
        }
    }

    /**
     * Runs the file check on a one-thread pool; shutdown lets the already submitted task finish
     * and then ends the thread, so each call uses a fresh pool.
     */
    public final void runAsyncTask(int totalSize, String name) {
        ExecutorService fileCheckpool = Executors.newFixedThreadPool(1);
        fileCheckpool.execute(new FileCheckRunnable(this, name, totalSize));
        fileCheckpool.shutdown();
    }

    public final void setListener(ProgressListener progressListener) {
        listener = progressListener;
    }

    /**
     * The handler is installed before the task result is checked, so it is set even when the
     * operation is stopped on failure.
     */
    public final void downloadFile(String targetPath) {
        FileOperationTask task = new FileOperationTask(
                UiCommand.eUC_FileDownload, downloadOperator, uploadOperator,
                targetPath);
        if (this.fileItems != null) {
            task.items = this.fileItems;
        }
        OperationResult result = task.execute();
        OperationState.setHandler(handler);
        if (result != OperationResult.SUCCESS) {
            OperationState.stop();
        } else {
            if (this.fileItems == null) {
                this.fileItems = this.downloadOperator.getFileList()
                        .getCheckedItems();
            }
            downloadOperator.attach(this.activity, this.listener);
            // A single item uses the simple current-item display; several items get a per-item
            // progress list of the task's item names.
            if (fileItems.size() == 1) {
                FileOperationDisplay.showCurrent();
            } else {
                FileOperationDisplay.setListBusy(false);
                FileOperationDisplay.showItemProgress(StringIds.transferProgressTitle);
                FileOperationDisplay.setListItems(task.getItemNames());
                FileOperationDisplay.clearList();
            }
            // Moves OperationState onto the first item before it is read just below; registering
            // this controller with the display routes its cancel command to onCommand.
            OperationState.next();
            FileOperationDisplay.notifyUiEvent(this);
            FmFileItem popItem = OperationState.getCurrentItem();
            String fullPath;
            if (OperationState.getPath().equals("/")) {
                fullPath = "/"
                        + FileManagerUtils.getFileName(popItem.getFullPath());
            } else {
                fullPath = OperationState.getPath()
                        + "/"
                        + FileManagerUtils.getFileName(popItem.getFullPath());
            }
            if (transferWithOverwriteCheck(UiCommand.eUC_FileDownload,
                    fullPath, popItem) == 1) {
                this.downloadOperator.notifyResult(3, 12, -6);
            }
        }

    }

    /**
     * Unlike downloadFile, the whole item list is handed to the upload operator as pending items
     * and started with the caller's target value, with no per-item overwrite check.
     */
    public final void uploadFile(String targetPath, int target) {
        FileOperationTask task = new FileOperationTask(
                UiCommand.eUC_FileUpload, downloadOperator, uploadOperator,
                targetPath);
        if (this.fileItems != null) {
            task.items = this.fileItems;
        }

        if (task.execute() != OperationResult.SUCCESS) {
            OperationState.stop();
        } else {
            if (this.fileItems == null) {
                this.fileItems = this.downloadOperator.getFileList()
                        .getCheckedItems();
            }
            this.uploadOperator.attach(activity, listener);
            OperationState.setHandler(handler);
            if (fileItems.size() == 1) {
                FileOperationDisplay.showCurrent();
            } else {
                FileOperationDisplay.setListBusy(false);
                FileOperationDisplay.showItemProgress(StringIds.transferProgressTitle);
                FileOperationDisplay.setListItems(task.getItemNames());
                FileOperationDisplay.clearList();
            }
            OperationState.next();
            FileOperationDisplay.notifyUiEvent(this);
            OperationState.setPendingItems(this.fileItems);
            this.uploadOperator.start(target);
        }
    }

    /**
     * Same single-thread pattern as runAsyncTask; the range runnable receives endPos before
     * startPos.
     */
    public final void runAsyncTaskWithIds(String operationPath, int startPos,
            int endPos) {
        ExecutorService fileCheckpool = Executors.newFixedThreadPool(1);
        fileCheckpool.execute(new FileCheckRangeRunnable(this, operationPath,
                endPos, startPos));
        fileCheckpool.shutdown();
    }

    public final void setFileItems(List fileItemList) {
        this.fileItems = fileItemList;
    }

    /**
     * Records the destination path, the account (cmdId) and the source storage (listItem) for the
     * later upload and next-item steps, then downloads the first item into the temporary folder.
     */
    public final void cloudCopy(String theCurrentPath, int listItem, int cmdId) {
        pendingPath = theCurrentPath;
        pendingAccountId = cmdId;
        pendingStorageId = listItem;

        SecureFileTree file = new SecureFileTree(FileManagerConfig.WEB_TEMP_DIR);
        if (!file.exists()) {
            file.mkdir();
        }

        // Clearing the temporary folder keeps files left from an earlier copy from making a new
        // download report an existing file.
        FileManagerUtils.deleteChildren(FileManagerConfig.WEB_TEMP_DIR);

        FileOperationTask task = new FileOperationTask(
                UiCommand.eUC_FileCloudCopy, downloadOperator, uploadOperator,
                FileManagerConfig.WEB_TEMP_DIR);
        if (this.fileItems != null) {
            task.items = this.fileItems;
        }
        OperationResult result = task.execute();
        OperationState.setHandler(handler);

        if (result != OperationResult.SUCCESS) {
            OperationState.stop();
        } else {
            if (this.fileItems == null) {
                this.fileItems = this.downloadOperator.getFileList()
                        .getCheckedItems();
            }
            this.uploadOperator.attach(activity, listener);
            if (fileItems.size() == 1) {
                FileOperationDisplay.showCurrent();
            } else {
                // Unlike download and upload, the item list is marked busy during a cloud copy.
                FileOperationDisplay.setListBusy(true);
                FileOperationDisplay.showItemProgress(StringIds.transferProgressTitle);
                FileOperationDisplay.setListItems(task.getItemNames());
                FileOperationDisplay.clearList();
            }
            OperationState.next();
            FileOperationDisplay.notifyUiEvent(this);
            FmFileItem popItem = OperationState.getCurrentItem();
            // The temporary folder and file name are joined without a separator, so WEB_TEMP_DIR
            // must end with one; downloadNextItem builds cloud-copy paths the same way.
            if (transferWithOverwriteCheck(UiCommand.eUC_FileDownload,
                    FileManagerConfig.WEB_TEMP_DIR
                            + FileManagerUtils.getFileName(popItem
                                    .getFullPath()), popItem) == 1) {
                this.downloadOperator.notifyResult(3, 12, -6);
            }
        }
    }

    @Override
    public final void onCommand(ViewUnit unit, UiCommand command,
            Object... objects) {
        switch (command) {
        case eUC_ProgressCancel:
            // Cancels the operator for the running kind of transfer; a cloud copy cancels both
            // because either its download or its upload stage may be active.
            if (OperationState.getUiUnit() == UiCommand.eUC_FileDownload) {
                this.downloadOperator.cancel();
            } else if (OperationState.getUiUnit() == UiCommand.eUC_FileUpload) {
                this.uploadOperator.cancel();
            } else if (OperationState.getUiUnit() == UiCommand.eUC_FileCloudCopy) {
                this.downloadOperator.cancel();
                this.uploadOperator.cancel();
            } else {
                // With no known transfer running, the state is stopped, all progress UI hidden and
                // the cloud connection re-established for the activity.
                OperationState.stop();
                FileOperationDisplay.hideAll();
                CloudStorageHelper.reconnect(this.activity);
            }
            break;

        // Every other command is ignored.
        default:
            break;
        }
    }

}
