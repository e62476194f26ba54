/*
 * The positive button hands action-bar event 0 to the video fragment and keeps the dialog open;
 * other buttons dismiss it.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class InsertOnlineVideoClickListener implements DialogInterface.OnClickListener {

	final InsertOnlineVideoDialog dialog;

	InsertOnlineVideoClickListener(InsertOnlineVideoDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		if (arg1 == DialogInterface.BUTTON_POSITIVE) {
			this.dialog.videoFragment.onActionBarEvent(0);
		} else {
			arg0.dismiss();
		}
	}
}
