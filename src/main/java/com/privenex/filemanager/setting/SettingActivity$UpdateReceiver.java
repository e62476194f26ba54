package com.privenex.filemanager.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.base.DebugLog;

public class SettingActivity$UpdateReceiver extends BroadcastReceiver {
	final SettingActivity activity;

	public SettingActivity$UpdateReceiver(SettingActivity paramSettingActivity) {
		super();
		this.activity = paramSettingActivity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		String str = paramIntent.getAction();
		if (str != null) {
			DebugLog.trace();
			if (str.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_DOWNLOAD_COMPLETE"))
			{
				if (this.activity.updateService == null) {
					return;
				}
				Bundle localBundle = paramIntent.getExtras();
				this.activity.apkFileName = localBundle.getString("APKFileNameForInstall");
				this.activity.handleResult(30);
			} else if (str
					.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_LATEST_VERSION")) {
				this.activity.handleResult(32);
			} else if (str
					.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_DISABLE_CONFIRM_VERSION")) {
				this.activity.handleResult(36);
			} else if (str
					.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_CONNECTION_ERROR")) {
				this.activity.handleResult(33);
			} else if (str
					.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR")) {
				this.activity.handleResult(34);
			} else if (str
					.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_FILE_WRITE_ERROR")) {
				this.activity.handleResult(35);
			} else if (str
					.equals("com.privenex.polarisoffice.entbiz.gd.ACTION_UPDATE_AVAILABE")) {
				if (this.activity.progressDialog.isShowing())
					this.activity.progressDialog.dismiss();
				if (paramIntent.hasExtra("NEW_VERSION")) {
					if (this.activity.deferUpdateDialog) {
						this.activity.showSettingDialog(900);
					} else {
						this.activity.newVersion = paramIntent.getStringExtra("NEW_VERSION");
						this.activity.showSettingDialog(1000);
					}
				} else {
					this.activity.handleResult(32);
				}
			}
		} else {
			this.activity.handleResult(32);
		}
	}
}
