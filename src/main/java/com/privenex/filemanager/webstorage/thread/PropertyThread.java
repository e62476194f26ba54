/*
 * Totals the file count, folder count and byte size for a list of items. For each directory it
 * passes a scratch FolderProperty to WebStorageAPI.transferWithOptionsTracked, and for each file
 * it takes the size directly. The running totals go to the ProgressListener once, only on success,
 * before onSuccess is posted. Its cancel callback comes from the builder's onFinish.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.FolderProperty;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

import java.util.ArrayList;
import java.util.Iterator;

public class PropertyThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	private final int storageType;
	private final String accountId;
	private final ArrayList items;
	private final ProgressListener listener;

	private final Context context7;
	
	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	private PropertyThread(final PropertyThreadBuilder builder) {
		super("FILE OPERATION");

		this.context7 = builder.context;
		
		this.storageType = builder.mode;
		this.accountId = builder.target;
		this.items = builder.items;
		this.listener = builder.progressListener;

		super.handler = builder.handler;
		super.onSuccess = builder.onSuccess;
		super.onFailure = builder.onFailure;
		super.onCancel = builder.onFinish;
	}

	PropertyThread(final PropertyThreadBuilder builder, byte unused) {
		this(builder);
	}

	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public void run() {
		WebStorageAPI api = WebStorageAPI.getInstance();

		FolderProperty property = new FolderProperty();
		FolderProperty temp = new FolderProperty();
		if(this.items != null){
			int result = 1;

			for(Iterator<FmFileItem> it = this.items.iterator(); it.hasNext() && result == 1;) {
				FmFileItem item = it.next();
				
				// The scratch totals are reset for every item because the same object is reused
				// across the loop.
				temp.fileCount = 0;
				temp.folderCount = 0;
				temp.size = 0;
				
				String remote = FileManagerUtils.trimTrailingSlashes(item.getFullPath());
				
				if(item.directory){
					result = api.transferWithOptionsTracked(this.context7, storageType, accountId, item.sourcePath, remote, temp, this);
					// Counts the directory itself on top of whatever folder count the call left in
					// temp.
					temp.folderCount++;
				} else {
					temp.fileCount = 1;
					temp.folderCount = 0;
					temp.size = item.size;
				}
				
				// Example: a 100-byte file plus a directory for which the call leaves 3 files, 1
				// folder and 500 bytes gives 4 files, 2 folders and 600 bytes; a failed
				// directory's numbers are still added before the loop stops.
				property.fileCount += temp.fileCount;
				property.folderCount += temp.folderCount;
				property.size += temp.size;
				
			}
			OperationState.setPhase(result);
			
			if(result == 1){//success
				if(this.listener != null) {
					// The arguments are passed in the order folders, files, size.
					listener.onProgress(property.folderCount, property.fileCount, property.size);
				}
				if(onSuccess != null) handler.post(onSuccess);
			}else{
				if(isCancelled() == true){//user cancel
					if(onCancel != null) handler.post(onCancel);
					WebStorageData.cancelled = false;
				}else{//error
					if(onFailure != null) handler.post(onFailure);
				}
			}

		}else{
			// A null list is treated as an error with phase -3.
			OperationState.setPhase(-3);
			if(onFailure != null) handler.post(onFailure);
		}
		super.markFinished();
	}
}
