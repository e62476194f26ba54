/*
 * Shows the activity's pendingMessage as a short toast. It creates the Toast once and stores it on
 * the activity, and later runs only replace the text, so repeated messages update the same toast.
 */
package com.privenex.filemanager.home;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final OfficeHomeActivity activity;

	ToastRunnable(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.toast == null) {
			activity.toast = Toast.makeText(activity, activity.pendingMessage, Toast.LENGTH_SHORT);
		} else {
			activity.toast.setText(activity.pendingMessage);
		}
		activity.toast.show();
	}
}
