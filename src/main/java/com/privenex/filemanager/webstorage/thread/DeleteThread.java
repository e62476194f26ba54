/*
 * Deletes a list of remote items one by one through WebStorageAPI.transferFlagTracked and removes
 * each deleted item from the web file cache. All settings come from DeleteThreadBuilder, because
 * the constructor is private and reached only through the package-level overload. The loop
 * condition stops at the first result other than 1, and the last result sets the phase and chooses
 * the callback.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

import java.util.Iterator;
import java.util.List;

public class DeleteThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	private final int storageType;
	private final String accountId;
	private final List items;

	/**
	 * The builder path does not set the inherited context field; run() uses this copy instead.
	 */
	private final Context context5;
	
	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	private DeleteThread(final DeleteThreadBuilder builder) {
		super("FILE OPERATION");

		this.context5 = builder.context;
		
		this.storageType = builder.storageType;
		this.accountId = builder.accountId;
		this.items = builder.items;

		super.handler = builder.handler;
		super.onSuccess = builder.onSuccess;
		super.onFailure = builder.onFailure;
		super.onCancel = builder.onCancel;
	}

	DeleteThread(final DeleteThreadBuilder builder, byte unused) {
		this(builder);
	}

	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run() {
		WebStorageAPI api = WebStorageAPI.getInstance();

		if(this.items != null){
			int result = 1;

			//do delete
			for(Iterator<FmFileItem> it = this.items.iterator(); it.hasNext() && result == 1;) {
				FmFileItem item = it.next();
				
				// Trailing slashes are stripped before the path goes to the API; the item's
				// sourcePath and directory flag are passed unchanged.
				String remote = FileManagerUtils.trimTrailingSlashes(item.getFullPath());
				
				result = api.transferFlagTracked(this.context5, storageType, accountId, item.sourcePath, remote, item.directory, this);
				
				// Cache entries are removed only for items the API reported with 1; the item that
				// failed stays cached.
				if(result == 1){
					WebFileCache.getInstance(this.context5);
					WebFileCache.deleteItem(item, accountId);
				}
				
			}
    		OperationState.setPhase(result);
    		
			if(result == 1){//success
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
