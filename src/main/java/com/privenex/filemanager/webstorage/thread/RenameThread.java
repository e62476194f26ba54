/*
 * Sends one request through WebStorageAPI.transferFileFlaggedTracked with the item id, the source
 * and target paths trimmed of trailing slashes, and the overwrite flag, then sets the phase and
 * posts one callback. Every value comes from RenameThreadBuilder through the package-level
 * constructor.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

public class RenameThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	private final int storageType;
	private final String accountId;
	private final String oldName;
	private final String newName;
	private final String itemId;
	private final boolean overwrite;

	private final Context context9;

	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	private RenameThread(final RenameThreadBuilder builder) {
		super("FILE OPERATION");

		this.context9 = builder.context;

		this.storageType = builder.mode;
		this.accountId = builder.target;
		// The builder fields map one position off from their names here: oldName takes parentPath,
		// newName takes oldName and itemId takes newName, and run() uses these fields as they
		// stand.
		this.oldName = builder.parentPath;
		this.newName = builder.oldName;
		this.itemId = builder.newName;
		this.overwrite = builder.overwrite;

		super.handler = builder.handler;
		super.onSuccess = builder.onSuccess;
		super.onFailure = builder.onFailure;
		super.onCancel = builder.onFinish;
	}

	RenameThread(final RenameThreadBuilder builder, byte unused) {
		this(builder);
	}

	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run() {
		WebStorageAPI api = WebStorageAPI.getInstance();

		String from = FileManagerUtils.trimTrailingSlashes(this.oldName);
		String to = FileManagerUtils.trimTrailingSlashes(this.newName);

		// The argument order is itemId, then from, then to, then overwrite.
		int result = api.transferFileFlaggedTracked(this.context9, storageType, accountId, this.itemId, from, to, overwrite, this);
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
