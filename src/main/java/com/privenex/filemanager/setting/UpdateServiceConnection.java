/*
 * Publishes the bound update service on the activity when the connection comes up and clears it on
 * disconnect. The progress updaters check this field on every tick, so after a disconnect they
 * stop changing the views while the polling loop keeps running.
 */
package com.privenex.filemanager.setting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.privenex.base.DebugLog;
import com.privenex.service.UpdateBinder;

final class UpdateServiceConnection implements ServiceConnection {

	final SettingActivity activity;

    UpdateServiceConnection(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.updateService = ((UpdateBinder) service).getService();
        DebugLog.trace();
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        DebugLog.trace();
        activity.updateService = null;
    }
}
