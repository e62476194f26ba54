/*
 * Handles the transfer messages of a FileTransferController on the Looper of the thread that
 * created it, switching on msg.what. Progress codes 18, 19 and 31 update FileOperationDisplay
 * while OperationState is running, and otherwise set WebStorageData.cancelled. Other codes advance
 * the download and upload chain or clear the controller's pending storage selection. The rest act
 * on the results posted by FileCheckRunnable (36, 37) and FileCheckRangeRunnable (38, 39).
 */
package com.privenex.filemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

final class FileOperationHandler extends Handler {
	final FileTransferController transferState;
	
	FileOperationHandler(FileTransferController transferState) {
	    super();
	    this.transferState = transferState;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int type = msg.what;
		// arg1 carries the progress value for 18 and the request code for 33 and 37.
		int current = msg.arg1;
		// obj is null for messages posted without one, such as 36 and 38, so path only matters for
		// codes that post a string.
		String path = (String)msg.obj;
		
		switch (type) {
		case 18:
			if (OperationState.isRunning()) FileOperationDisplay.setProgressValue(current);
			else WebStorageData.cancelled = true;
			break;
		case 19:
			if (OperationState.isRunning()) FileOperationDisplay.setListFooter(path);
			else WebStorageData.cancelled = true;
			// fall through: the current item path is updated too
		case 31:
			if (OperationState.isRunning()) FileOperationDisplay.setCurrentItemPath(path);
			else WebStorageData.cancelled = true;
			break;
		// A finished step goes on to upload the downloaded item when the UI unit is a cloud copy,
		// and otherwise to the next download.
		case 30:
			if (OperationState.getUiUnit() == UiCommand.eUC_FileCloudCopy) transferState.uploadDownloadedItem();
        	else transferState.downloadNextItem();
			break;
		case 32:
			transferState.downloadNextItem();
			break;
		// Restores the storage selection saved before the operation, if there is one. It refreshes
		// the source view for request code 11, then returns the pending fields to their null and
		// -1 idle values.
		case 33:
			if (transferState.pendingStorageId != -1) CloudStorageHelper.selectItem(transferState.pendingStorageId);
			if (msg.arg1 == 11) transferState.downloadOperator.refreshView();
			transferState.pendingPath = null;
			transferState.pendingAccountId = -1;
			transferState.pendingStorageId = -1;
			break;
		// Does the same reset as 33, without the refresh, then reports the code to the listener.
		case 34:
		case 35:
			if (transferState.pendingStorageId != -1) CloudStorageHelper.selectItem(transferState.pendingStorageId);
			transferState.pendingPath = null;
			transferState.pendingAccountId = -1;
			transferState.pendingStorageId = -1;
			transferState.listener.onProgress(type, 0, null);
			break;
		// FileCheckRunnable found a name clash: the user is told and the source operator's
		// operation is cancelled.
		case 36:
			Toast.makeText(transferState.activity, StringIds.msgFileExists, Toast.LENGTH_SHORT).show();
			transferState.downloadOperator.cancelOperation();
			break;
		case 37:
			// arg1 is the requestCode given to FileCheckRunnable. Codes 0, 3, 4 and 5 upload with
			// codes 11, 40, 42 and 43, while 1 and 2 run a move or a copy through the upload
			// operator.
			switch(msg.arg1) {
            case 0:
                transferState.uploadFile(msg.obj.toString(), 11);
                break;
            case 1:
            {
                String targetPath = msg.obj.toString();
                // The task gets the fileItems already checked, when present, so it works on the
                // same list that was checked for name clashes.
                FileOperationTask task = new FileOperationTask(UiCommand.eUC_File_ContextMove, transferState.downloadOperator, transferState.uploadOperator, targetPath);
                if (transferState.fileItems != null) task.items = transferState.fileItems;
                // On failure OperationState is reset and nothing is pasted.
                if (task.execute() != OperationResult.SUCCESS) {
                    OperationState.reset();
                    break;
                }
                if (transferState.fileItems == null) transferState.fileItems = transferState.downloadOperator.getFileList().getCheckedItems();
                // The listener, handler, display and pending items are all set up before paste,
                // which is called last.
                transferState.uploadOperator.attach(transferState.activity, transferState.listener);
                OperationState.setHandler(transferState.handler);
                // A single file uses the single-item display; several files get a busy list of the
                // task's item names under a multi-file title.
                if (transferState.fileItems.size() == 1) {
                    FileOperationDisplay.showCurrent();
                } else {
                    FileOperationDisplay.setListBusy(true);
                    FileOperationDisplay.showItemProgress(StringIds.titleMultiFile);
                    FileOperationDisplay.setListItems(task.getItemNames());
                    FileOperationDisplay.clearList();
                }
                OperationState.next();
                FileOperationDisplay.notifyUiEvent(transferState);
                OperationState.setPendingItems(transferState.fileItems);
                transferState.uploadOperator.paste(transferState.activity, targetPath);
                break;
            }
            case 2:
            {
                String targetPath = msg.obj.toString();
                // Same steps as the move case, with the copy command.
                FileOperationTask task = new FileOperationTask(UiCommand.eUC_File_ContextCopy, transferState.downloadOperator, transferState.uploadOperator, targetPath);
                if (transferState.fileItems != null) task.items = transferState.fileItems;
                if (task.execute() != OperationResult.SUCCESS) {
                    OperationState.reset();
                    break;
                }
                if (transferState.fileItems == null) transferState.fileItems = transferState.downloadOperator.getFileList().getCheckedItems();
                transferState.uploadOperator.attach(transferState.activity, transferState.listener);
                OperationState.setHandler(transferState.handler);
                if (transferState.fileItems.size() == 1) {
                    FileOperationDisplay.showCurrent();
                } else {
                    FileOperationDisplay.setListBusy(true);
                    FileOperationDisplay.showItemProgress(StringIds.titleMultiFile);
                    FileOperationDisplay.setListItems(task.getItemNames());
                    FileOperationDisplay.clearList();
                }
                OperationState.next();
                FileOperationDisplay.notifyUiEvent(transferState);
                OperationState.setPendingItems(transferState.fileItems);
                transferState.uploadOperator.paste(transferState.activity, targetPath);
                break;
            }
            case 3:
                transferState.uploadFile(msg.obj.toString(), 40);
                break;
            case 4:
                transferState.uploadFile(msg.obj.toString(), 42);
                break;
            case 5:
                transferState.uploadFile(msg.obj.toString(), 43);
                break;
            }
			break;
		case 38:
			Toast.makeText(transferState.activity, StringIds.msgFileExists, Toast.LENGTH_SHORT).show();
			transferState.downloadOperator.cancelOperation();
			break;
		// No clash in the target account: the copy starts with the path, the request code from
		// arg1 and the list position from arg2.
		case 39:
			transferState.cloudCopy(msg.obj.toString(), msg.arg1, msg.arg2);
			break;
		default:
			break;
		}
	}

}
