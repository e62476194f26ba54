/*
 * Handles a tap on a cloud row: it resolves the row's StorageEntry from the view tag, finds the
 * login flag by display name in WebStorageAPI, then takes the first branch that applies: install
 * the missing apk, warn that mobile data is off, start the Google account flow, report an already
 * logged-in account, or open the account add dialog.
 */
package com.privenex.uxcontrol.uicontrol;

import android.view.View;

import com.privenex.AppManager;
import com.privenex.common.Utils;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStorageRegistry;

import java.util.ArrayList;

final class CloudListItemClickListener implements View.OnClickListener {
	final CloudListAdapter adapter;
	CloudListItemClickListener(CloudListAdapter parent) {
		adapter = parent;
	}

	public void onClick(View v) {
		ArrayList<String> names = WebStorageAPI.getInstance().names;
		ArrayList<Boolean> flags = WebStorageAPI.getInstance().flagList;

		boolean isLogined = false;
		int index = (Integer) v.getTag();
		int accountIndex = -1;
		String serviceName = "";	
		StorageEntry item = (StorageEntry)adapter.dialog.storageList.get(index);

		if(adapter.dialog.webStorage == null)
			adapter.dialog.webStorage = WebStorageRegistry.getInstance(adapter.context);

		String packageName = adapter.dialog.webStorage.getPackage(item.getPath());
		String displayName = adapter.dialog.webStorage.getDisplayName(item.getPath());

		// Index i in names lines up with flagList; with no match accountIndex stays -1 and
		// isLogined false, so the add dialog opens with -1.
		int i = 0;
		for(; i< names.size(); i++)
		{
			serviceName = names.get(i);
			if(serviceName.equals(displayName))
			{
				isLogined = flags.get(i);
				accountIndex = i;
				break;
			}
		}

		if(!Utils.isPackageInstalled(adapter.context, packageName)){
			AppManager.installApk(adapter.dialog.activity, item.getPath());
			adapter.dialog.dismiss();
			return;
		}

		// Checked after the install branch, so starting an install needs no network check.
		if(FileManagerUtils.isMobileDataOnly(adapter.dialog.activity) && !FileManagerUtils.isDataNetworkEnabled(adapter.dialog.activity))
		{
			UiNaviAddCloudListDialog.showDataNetworkDialog(adapter.dialog, adapter.dialog.activity);
			return;
		}
		
		// Refreshes the entry manager's entries when WSUCloud.apk is listed, before any login
		// step.
		if(AppManager.apkNames != null && !AppManager.apkNames.isEmpty())
		{
			for( int j =0; j< AppManager.apkNames.size(); j++)
			{
				if(AppManager.apkNames.get(j).equals("WSUCloud.apk"))
				{
					adapter.cloudHelper = StorageEntryManager.getInstance(adapter.context);
					adapter.cloudHelper.getEntries();
				}
			}
		}
		
		if(item.getPath().equals("WSGoogle.apk")){
			UiNaviAddCloudListDialog.addGoogleAccount(adapter.dialog);
			adapter.dialog.dismiss();
			return;
		}

		// A logged-in account is reported straight to the dialog with empty credentials; otherwise
		// the add dialog reports back to the same dialog through setListener.
		if(isLogined) {
			adapter.dialog.onResult(accountIndex, "", "", true);
		}
		else{
			UiCloudAccountAddDialogFragment fr = UiCloudAccountAddDialogFragment.newInstance(accountIndex, index);
			fr.setListener(adapter.dialog);
			fr.show(adapter.dialog.activity.getFragmentManager(), "cloud account add");
		}
	}
}
