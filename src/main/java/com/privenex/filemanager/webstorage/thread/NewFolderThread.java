/*
 * Creates one remote folder through the static WebStorageAPI.transferFile, using the root path,
 * the trimmed folder name and the parent path supplied by NewFolderThreadBuilder, then sets the
 * phase and posts one callback. It sends no progress messages and makes a single call, so the
 * cancel flag matters only when that call returns something other than 1.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

public class NewFolderThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	private final int storageType;
	private final String accountId;
	private final String folderName;
	private final String parentPath;
	private final String rootPath;

	private final Context context6;
	
	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	private NewFolderThread(final NewFolderThreadBuilder builder) {
		super("FILE OPERATION");

		this.context6 = builder.context;
		
		this.storageType = builder.storageType;
		this.accountId = builder.accountId;
		this.folderName = builder.folderName;
		this.parentPath = builder.parentPath;
		this.rootPath = builder.rootPath;

		super.handler = builder.handler;
		super.onSuccess = builder.onSuccess;
		super.onFailure = builder.onFailure;
		super.onCancel = builder.onCancel;
	}

	NewFolderThread(final NewFolderThreadBuilder builder, byte unused) {
		this(builder);
	}

	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run() {
		WebStorageAPI.getInstance();

		// Trailing slashes are stripped from the name only; rootPath and parentPath go through
		// unchanged, and with the builder defaults all three are empty strings.
		String remote = FileManagerUtils.trimTrailingSlashes(this.folderName);

		int result = WebStorageAPI.transferFile(this.context6, storageType, accountId, this.rootPath, remote, this.parentPath);
		OperationState.setPhase(result);

		if(result == 1){//success
			if(onSuccess != null) handler.post(onSuccess);
		}else{
			if(isCancelled() == true){//user cancel
				if(onCancel != null) handler.post(onCancel);
				// Clears the shared cancel flag after reporting, so a later operation does not
				// start with it still set.
				WebStorageData.cancelled = false;
			}else{//error
				if(onFailure != null) handler.post(onFailure);
			}
		}
		
		super.markFinished();
	}
}
