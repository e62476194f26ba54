/*
 * Reports the slide transition duration on any button press. It sends the dialog's handler a
 * Message whose data Bundle holds durationMillis under "millisecond", then dismisses the dialog.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

final class SlideTimeSettingListener implements DialogInterface.OnClickListener {

	final SlideTransitionTimeSettingDialog dialog;

	SlideTimeSettingListener(SlideTransitionTimeSettingDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		Bundle b = new Bundle();
		b.putLong("millisecond", dialog.durationMillis);
		// The obtained Message keeps what at 0, so the receiver must read the Bundle to get the
		// value.
		Message msg = Message.obtain();
		msg.setData(b);
		dialog.handler.sendMessage(msg);
		arg0.dismiss();
	}

}
