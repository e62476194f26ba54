/*
 * Collects the settings for a NewFolderThread; the thread copies each field at construction, so
 * later builder changes do not affect it. Storage defaults come from CloudStorageHelper's static
 * fields as they are when the builder is created, and the paths stay empty strings until setPaths
 * is called.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;

public final class NewFolderThreadBuilder {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	final Context context;
	
	int storageType = CloudStorageHelper.currentAccountIndex;
	String accountId = CloudStorageHelper.currentPath;
	String folderName = "";
	String parentPath = "";
	String rootPath = "";

	Handler handler = null;
	Runnable onSuccess = null;
	Runnable onFailure = null;
	Runnable onCancel = null;

	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	public NewFolderThreadBuilder(final Context context) {
		this.context = context;
	}

	// ------------------------------------------------------------------------
	// Public Methods
	// ------------------------------------------------------------------------
	public final NewFolderThread build() {
		return new NewFolderThread(this, (byte) 0);
	}

	public final NewFolderThreadBuilder setStorage(final int storageType, final String accountId) {
		this.storageType = storageType;
		this.accountId = accountId;
		return this;
	}

	public final NewFolderThreadBuilder setCallbacks(final Handler handler, final Runnable onSuccess, final Runnable onFailure, final Runnable onCancel) {
		this.handler = handler;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
		this.onCancel = onCancel;
		return this;
	}

	/**
	 * The argument order is root, folder name, parent, which differs from the field order; the
	 * thread passes them to the API as root, trimmed name, parent.
	 */
	public final NewFolderThreadBuilder setPaths(final String rootPath, final String folderName, final String parentPath) {
		this.folderName = folderName;
		this.parentPath = parentPath;
		this.rootPath = rootPath;
		return this;
	}
}
