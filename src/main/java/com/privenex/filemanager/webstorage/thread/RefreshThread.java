/*
 * Lists the contents of one remote folder through the static WebStorageAPI.transferList into a new
 * list, and on success can write that list into the web file cache under the trimmed path. Two
 * flags from the builder decide whether the cache is touched and whether the old entries for the
 * path are deleted first. Callbacks and the cancel-flag reset follow the same pattern as the other
 * single-call threads.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

import java.util.ArrayList;

public class RefreshThread extends AbstractThread {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	private final int storageType;
	private final String accountId;
	private final String path;
	private final String folderPath;
	/**
	 * Set from the builder's recursive field; when it is false, run() leaves the cache alone.
	 */
	private final boolean saveToCache;
	/**
	 * Set from the builder's notifyOnEnd field; when it is false, the path's cached entries are
	 * deleted before the new list is saved.
	 */
	private final boolean keepExisting;
	private final Context context8;

	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	private RefreshThread(final RefreshThreadBuilder builder) {
		super("REFRESH");

		this.context8 = builder.context;

		this.storageType = builder.mode;
		this.accountId = builder.target;
		this.path = builder.parentPath;
		this.folderPath = builder.name;

		super.handler = builder.handler;
		super.onSuccess = builder.onSuccess;
		super.onFailure = builder.onFailure;
		super.onCancel = builder.onFinish;
		
		this.saveToCache = builder.recursive;
		this.keepExisting = builder.notifyOnEnd;
	}

	RefreshThread(final RefreshThreadBuilder builder, byte unused) {
		this(builder);
	}

	// ------------------------------------------------------------------------
	// Override Methods
	// ------------------------------------------------------------------------
	public void run() {
		ArrayList contents = new ArrayList<>();
		WebStorageAPI.getInstance();

		String remote = FileManagerUtils.trimTrailingSlashes(this.path);

		// folderPath is the builder's name, and remote is the builder's parentPath with trailing
		// slashes removed.
		int result = WebStorageAPI.transferList(this.context8, storageType, accountId, this.folderPath, remote, contents);
		OperationState.setPhase(result);

		if(result == 1){//success
			if(this.saveToCache){
				WebFileCache cache = WebFileCache.getInstance(this.context8);

				// With keepExisting true, no delete runs before saveList.
				if(!this.keepExisting) cache.deletePath(storageType, accountId, remote);
				cache.saveList(contents, accountId, remote);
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
		super.markFinished();
	}
}
