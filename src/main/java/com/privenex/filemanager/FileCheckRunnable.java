/*
 * Does the same check as the range variant, but against the currently selected account in
 * CloudStorageHelper.currentPath and currentAccountIndex. Any clash at path sends message 36.
 * Otherwise message 37 carries requestCode and path, which FileOperationHandler turns into an
 * upload, move or copy. The controller's fileItems is filled from the checked items when it is
 * null.
 */
package com.privenex.filemanager;

import android.os.Message;

import com.privenex.filemanager.webstorage.cache.WebFileCache;

import java.util.Iterator;

final class FileCheckRunnable implements Runnable {
	private final String path;
	private final int requestCode;
	final FileTransferController transferState;
	
	FileCheckRunnable(FileTransferController transferState, String path, int requestCode) {
		this.transferState = transferState;
		this.path = path;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		if (transferState.fileItems == null) transferState.fileItems = transferState.downloadOperator.getFileList().getCheckedItems();
        Iterator iter = transferState.fileItems.iterator();
        while(iter.hasNext()) {
        	FmFileItem item = (FmFileItem)iter.next();
        	// an item with the same name already exists at the target
			if (WebFileCache.getInstance(transferState.activity).exists(path, item.baseName, item.getExtension(), CloudStorageHelper.currentPath, CloudStorageHelper.currentAccountIndex))
        		{ transferState.handler.sendEmptyMessage(36); return; }
        }
        
        Message msg = Message.obtain();
        msg.what = 37;
        msg.arg1 = requestCode;
        msg.obj = path;
        transferState.handler.sendMessage(msg);
	}

}
