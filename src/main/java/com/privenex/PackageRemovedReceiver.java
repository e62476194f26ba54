/*
 * Broadcast receiver held by PolarisApplication that watches package removals. When the removed
 * package is the Dropbox web storage plug-in and the application has a dropboxHandler set, it
 * sends that handler message 0.
 */
package com.privenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class PackageRemovedReceiver extends BroadcastReceiver
{
	final PolarisApplication app;
	
	PackageRemovedReceiver(PolarisApplication polarisApp)
	{
		super();
		app = polarisApp;
	}

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if("android.intent.action.PACKAGE_REMOVED".equalsIgnoreCase(action))
        {
            Uri uri = intent.getData();
            // For package broadcasts the data URI has the form package:<name>, so the
            // scheme-specific part is the package name.
            String specificPart = uri.getSchemeSpecificPart();
            if(specificPart != null && specificPart.equals("com.privenex.filemanager.webstorage.dropbox") && app.dropboxHandler != null)
                app.dropboxHandler.sendEmptyMessage(0);
        }
    }

}
