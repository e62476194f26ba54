/*
 * Runs on the looper it is bound to and handles only message code 0. That code dismisses the
 * activity's progress dialog if it is showing. Null or other messages are ignored.
 */
package com.privenex.filemanager.home;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {

	final OfficeHomeActivity activity;

	DismissHandler(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg == null) {
			return;
		}

		switch (msg.what) {
		case 0:
			if (activity.progressDialog != null && activity.progressDialog.isShowing() == true) {
				activity.progressDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
