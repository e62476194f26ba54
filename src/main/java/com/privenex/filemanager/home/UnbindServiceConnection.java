/*
 * Unbinds itself from the activity as soon as the service connects, without using the binder.
 * Disconnection needs no action.
 */
package com.privenex.filemanager.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class UnbindServiceConnection implements ServiceConnection {

	final OfficeHomeActivity activity;

	UnbindServiceConnection(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		activity.unbindService(this);
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
	}
}
