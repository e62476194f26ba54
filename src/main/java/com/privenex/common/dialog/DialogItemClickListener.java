/*
 * Handles a list item tap in a PhCellDialog. It posts a Message to the dialog's handler, with the
 * cell type in what and the tapped position in arg1, then dismisses the dialog.
 */
package com.privenex.common.dialog;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {

	final PhCellDialog dialog;

	DialogItemClickListener(PhCellDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// the log text is built but not passed to the logger
		new StringBuilder("EventType : ").append(dialog.cellType).append(" , select pos : ").append(arg2);
		DebugLog.log();

		// Without a handler the selection is dropped, but the dialog still closes below.
		if (dialog.handler != null) {
			Message msg = dialog.handler.obtainMessage();
			msg.what = dialog.cellType;
			msg.arg1 = arg2;
			dialog.handler.sendMessage(msg);
		}

		dialog.dismiss();
	}
}
