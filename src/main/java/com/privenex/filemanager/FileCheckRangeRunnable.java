/*
 * When run, checks through WebFileCache whether any selected file already exists at path in the
 * cloud account of the list item at position. If the controller's fileItems is still null, it is
 * first filled from the checked items and kept there for the transfer. A hit sends message 38, and
 * the handler shows a toast and cancels. Otherwise message 39 carries requestCode, position and
 * path, and the handler starts cloudCopy with them.
 */
package com.privenex.filemanager;

import android.os.Message;

import com.privenex.filemanager.webstorage.cache.WebFileCache;

import java.util.Iterator;

final class FileCheckRangeRunnable implements Runnable {
	private final String path;
	private final int position;
	private final int requestCode;
	final FileTransferController transferState;
	
	FileCheckRangeRunnable(FileTransferController transferState, String path, int position, int requestCode) {
		this.transferState = transferState;
		this.path = path;
		this.position = position;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		if (transferState.fileItems == null) transferState.fileItems = transferState.downloadOperator.getFileList().getCheckedItems();
        Iterator iter = transferState.fileItems.iterator();
        while(iter.hasNext()) {
        	FmFileItem item = (FmFileItem)iter.next();
        	// an item with the same name already exists at the target
			if (WebFileCache.getInstance(transferState.activity).exists(path, item.baseName, item.getExtension(), CloudStorageHelper.getItemName(position), CloudStorageHelper.getItemAccount(position)))
        		{ transferState.handler.sendEmptyMessage(38); return; }
        }
        
        Message msg = Message.obtain();
        msg.what = 39;
        msg.arg1 = requestCode;
        msg.arg2 = position;
        msg.obj = path;
        transferState.handler.sendMessage(msg);
	}

}
