/*
 * Turns storage callbacks into presenter actions. A path change starts a transfer for that path,
 * tagged with the account's storage id, and a refresh closes the file action bar; a directory
 * reset does nothing.
 */
package com.privenex.filemanager.formtype;

import com.privenex.filemanager.WebStorageAccount;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.uxcontrol.uicontrol.common.StorageChangeListener;
import com.privenex.uxcontrol.uiunit.UiCommand;

final class CommandListener implements StorageChangeListener {
	final FormTypeListPresenter activity;
	
	CommandListener(FormTypeListPresenter activity) {
		this.activity = activity;
	}

	@Override
	public final void onDirectoryReset() {
	}

	@Override
	public final void onStoragePathChanged(WebStorageAccount account, String path) {
		// Stays NOT_SET when the account or its fragment is null, so the transfer still runs, just
		// without a storage id.
		int src = WebStorageCodes.NOT_SET;
		if (account != null) {
			if (account.getFragment() != null) {
				src = account.getFragment().getStorageId();
			}
		}
		activity.executeTransfer(path, src);
	}

	@Override
	public final void onRefreshed() {
		activity.onCommand(null, UiCommand.eUC_File_Close_Actionbar);
	}

}
