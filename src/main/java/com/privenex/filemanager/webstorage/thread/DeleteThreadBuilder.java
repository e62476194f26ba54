/*
 * Collects the settings for a DeleteThread and builds it. The thread copies every field at
 * construction, so builder changes made after build() do not reach that thread, although the items
 * list itself is shared by reference rather than copied.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;

import java.util.List;

public final class DeleteThreadBuilder {
	// ------------------------------------------------------------------------
	// Fields
	// ------------------------------------------------------------------------
	final Context context;
	
	/**
	 * These defaults read CloudStorageHelper's static fields when the builder is created, not when
	 * the thread runs; setStorage replaces both.
	 */
	int storageType = CloudStorageHelper.currentAccountIndex;
	String accountId = CloudStorageHelper.currentPath;
	/**
	 * If left null, the built thread reports failure with phase -3.
	 */
	List items = null;

	Handler handler = null;
	Runnable onSuccess = null;
	Runnable onFailure = null;
	Runnable onCancel = null;

	// ------------------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------------------
	public DeleteThreadBuilder(final Context context) {
		this.context = context;
	}

	// ------------------------------------------------------------------------
	// Public Methods
	// ------------------------------------------------------------------------
	public final DeleteThread build() {
		return new DeleteThread(this, (byte) 0);
	}

	public final DeleteThreadBuilder setStorage(final int storageType, final String accountId) {
		this.storageType = storageType;
		this.accountId = accountId;
		return this;
	}

	public final DeleteThreadBuilder setCallbacks(final Handler handler, final Runnable onSuccess, final Runnable onFailure, final Runnable onCancel) {
		this.handler = handler;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
		this.onCancel = onCancel;
		return this;
	}

	public final DeleteThreadBuilder setItems(final List items) {
		this.items = items;
		return this;
	}
}
