/*
 * Callbacks for a directory reset, a storage path change and a refresh.
 */
package com.privenex.uxcontrol.uicontrol.common;

import com.privenex.filemanager.WebStorageAccount;

public interface StorageChangeListener {
	public void onDirectoryReset();
	public void onStoragePathChanged(WebStorageAccount storage, String path);
	public void onRefreshed();
}
