/*
 * Callbacks through which WebStorageOperation reports an outcome, either as a bare flag or with a
 * message.
 */
package com.privenex.filemanager.webstorage.operation;

public interface WebStorageOperationListener {
	void onResult(boolean isSucceed);
	void onResultMessage(boolean isSucceed, String message);
}
