/*
 * Handles web storage broadcasts for the add-cloud dialog by request code: 1000 stores auth tokens
 * on success or drops the cache entry and reports failure, 3000 only passes the status on; both
 * wake the cached data's listener with the status. The cached entry is looked up by the dialog's
 * account index and name. Missing extras default to -1, which matches no case.
 */
package com.privenex.uxcontrol.uicontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privenex.filemanager.webstorage.cache2.WebStorageDataCache;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

final class WebStorageResponseReceiver extends BroadcastReceiver{
	final UiNaviAddCloudListDialog dialog;

	WebStorageResponseReceiver(UiNaviAddCloudListDialog parent){
		dialog = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int ret = intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", -1);
		int status = intent.getIntExtra("com.privenex.filemanager.webstorage.RESPONSE", -1);
		int serviceType = intent.getIntExtra("com.privenex.filemanager.webstorage.SERVICE", -1);
		String userId = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
		WebStorageDataCache cache = WebStorageDataCache.getInstance();
		WebStorageData wsData = cache.getData(dialog.accountIndex, dialog.accountName);

		try {
			switch(ret)
			{
				case 1000: {
					// In edit mode the entry is looked up with an empty name, and the login id
					// becomes the dialog's account key.
					if(dialog.editMode) {
						wsData = cache.getData(dialog.accountIndex, "");
						String accountKey = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
						dialog.accountKey = accountKey;
					}
					// Only status 4000 with a cached entry stores tokens; e.g. status 4000 with no
					// entry still removes the cache entry and calls onResult(false).
					if(status == 4000 && wsData != null){

						String authToken = intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1");
						String authToken2 = intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN2");
						if( authToken2 == null || authToken2.length() == 0)
							authToken2 = "<blank>";

						wsData.setAuthToken(authToken, authToken2);

					}else{
						cache.removeData(serviceType, userId);
						dialog.onResult(false);
					}

					// Signalled on success and failure alike so a waiter on the listener resumes
					// with the status.
					if(wsData != null){
						wsData.listener.result = status;
						wsData.listener.signal();
					}
				}break;

				case 3000: {
					if(wsData != null){
						wsData.listener.result = status;
						wsData.listener.signal();
					}
				}break;
			}
		}
		catch (Exception e) {
			new StringBuilder("exception serviceType : ")
				.append(dialog.accountIndex)
				.append(" userId : ")
				.append(dialog.accountName);

			if(wsData != null){
				WebStorageData.WebStorageListener listener = wsData.listener;
			}
			e.printStackTrace();
		}

	}
}
