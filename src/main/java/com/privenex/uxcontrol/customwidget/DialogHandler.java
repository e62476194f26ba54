package com.privenex.uxcontrol.customwidget;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Runs a CustomAlertDialog's button messages on the main thread: what -1, -2 or -3 calls the
 * DialogInterface.OnClickListener in obj with that button, and what 1 dismisses the dialog in obj.
 */
final class DialogHandler extends Handler {

	final CustomAlertDialog dialog;

	DialogHandler(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		case 1:
			((DialogInterface) msg.obj).dismiss();
			break;
		}
	}
}
