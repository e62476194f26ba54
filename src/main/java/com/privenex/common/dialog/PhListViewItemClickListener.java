/*
 * Reports a tapped row to the dialog's handler as a message whose what is the dialog type and
 * whose arg1 is the row index, then dismisses the dialog.
 */
package com.privenex.common.dialog;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class PhListViewItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhListViewDialog dialog;

	PhListViewItemClickListener(PhListViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
		// With no handler, the tap only closes the dialog.
		if (dialog.handler != null) {
			Message msg = dialog.handler.obtainMessage();
			msg.what = dialog.dialogType;
			msg.arg1 = index;
			dialog.handler.sendMessage(msg);
		}
		dialog.dismiss();
	}
}
