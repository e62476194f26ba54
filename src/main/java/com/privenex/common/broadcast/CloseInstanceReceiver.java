package com.privenex.common.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by every screen for the "...entbiz.gd.CLOSE" broadcast. A screen finishes when the
 * broadcast's INTCMD differs from the command it was started with, so the instance that asks the
 * others to close (sending its own command) stays.
 */
public final class CloseInstanceReceiver extends BroadcastReceiver {

	private int instanceCmd = -1;

	public final void setInstanceCmd(int instanceCmd) {
		this.instanceCmd = instanceCmd;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"com.privenex.polarisoffice.entbiz.gd.CLOSE".equals(intent.getAction()))
			return;
		if (intent.getIntExtra("INTCMD", -1) != instanceCmd && context instanceof Activity)
			((Activity) context).finish();
	}
}
