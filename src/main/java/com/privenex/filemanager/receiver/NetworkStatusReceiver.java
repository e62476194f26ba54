/*
 * Reacts to connectivity changes while the file list is in operator type 4 by checking the mobile,
 * Wi-Fi and Bluetooth networks. It runs two separate checks, one for no available network and one
 * for no connected network. When a check passes, it shows a toast and tears down the cloud storage
 * state in a fixed order: reconnect, clear selection, stop and reset the operation state, release
 * the media manager, then reset the display. Both checks can pass on one broadcast; the teardown
 * then runs twice, and the second toast replaces the first through showToast.
 */
package com.privenex.filemanager.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class NetworkStatusReceiver extends IFmBroadcastReceiver
{
	public NetworkStatusReceiver(Context context, UiLocalFileList pFileList)
	{
		super(context, pFileList);
	}
	
	@Override
	public final IntentFilter getIntentFilter()
	{
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		
		return filter;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		
		if(fileList.getOperatorType() == 4)
		{	
			if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) 
			{
				// The system service comes from the context held since construction, not from the
				// context the broadcast was delivered with.
				ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(context.CONNECTIVITY_SERVICE);
				NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo bluetoothInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
				// No network is available: drop the cloud storage session state.
				if(mobileInfo == null || mobileInfo != null && mobileInfo.isAvailable() == false)
				{
					// As in the mobile test above, a missing NetworkInfo counts the same as one
					// reporting unavailable. All three tests must pass before the teardown below
					// runs.
					if(wifiInfo == null || wifiInfo != null && wifiInfo.isAvailable() == false)
					{
						if(bluetoothInfo == null || bluetoothInfo != null && bluetoothInfo.isAvailable() == false)
						{	
							Resources resources = context.getResources();
							String message = resources.getString(StringIds.networkUnavailable);
							showToast(message);
							
							CloudStorageHelper.reconnect(context);
							CloudStorageHelper.clearSelection();
							OperationState.stop();
							OperationState.reset();
							MediaFileManager.release();
							FileOperationDisplay.reset();
							
							if(fileList.getOperatorType() == 4)
							{
							    ((Activity)this.context).getActionBar();
							}
						}	
					}
				}
				
				// No network is connected: drop the cloud storage session state.
				if(mobileInfo == null || mobileInfo != null && mobileInfo.isConnected() == false)
				{	
					// Connected is a stricter test than available, so a network that is available
					// but not connected skips the first block and still passes this one.
					if(wifiInfo == null || wifiInfo != null && wifiInfo.isConnected() == false)
					{	
						if(bluetoothInfo == null || bluetoothInfo != null && bluetoothInfo.isConnected() == false)
						{
							Resources resources = context.getResources();
							String message = resources.getString(StringIds.networkDisconnected);
							
							showToast(message);
						
							CloudStorageHelper.reconnect(context);
							CloudStorageHelper.clearSelection();
							OperationState.stop();
							OperationState.reset();
							MediaFileManager.release();
							FileOperationDisplay.reset();
						
							fileList.getOperatorType();
						}
					}
				}	
			}
			
		}
	}
}
