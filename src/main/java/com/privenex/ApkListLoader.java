/*
 * Runs on a worker thread to refill AppManager.apkNames with the entry names under the "apk" asset
 * folder, then broadcasts an init request that carries this app's package name and requires a
 * permission. The list is locked while it is cleared and refilled. Any exception sets the list to
 * null instead, which makes AppManager.installApk return at once until a later load succeeds.
 */
package com.privenex;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;

final class ApkListLoader implements Runnable {

	private final Context context;
	
	ApkListLoader(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		AssetManager assetManager = context.getResources().getAssets();
		try {
			
			// The list must exist first, because synchronizing on a null list would throw and
			// leave apkNames null.
			if(AppManager.apkNames == null) {
				AppManager.createApkList();
			}
			
			synchronized (AppManager.apkNames) {
				AppManager.apkNames.clear();
				
			    String[] allFiles = assetManager.list("apk");			
			    if(allFiles != null)
			    {
			        for (int i = 0; i < allFiles.length; ++i)
			        {
			        	AppManager.apkNames.add(allFiles[i]);
			        }
			    }
			}
		}
		catch (IOException e) {
			AppManager.apkNames = null;
		    e.printStackTrace();
		}
		catch(Exception exp)
		{
		    AppManager.apkNames = null;
		    exp.printStackTrace();
		}
		
		// The broadcast is sent even when loading failed, so receiving it does not mean the list
		// is filled.
		Intent i = new Intent("com.privenex.filemanager.webstorage.CONNECTION");
        i.putExtra("com.privenex.filemanager.webstorage.FM_PACKAGE", context.getPackageName());
        i.putExtra("com.privenex.filemanager.webstorage.FM_ACTION",  "com.privenex.filemanager.webstorage.FM_INIT_ACTION");
		if(Build.VERSION.SDK_INT>11)
			i.setFlags(0x00000020);  
        context.sendBroadcast(i, "com.privenex.filemanager.webstorage.PERMISSION");
	}
}
