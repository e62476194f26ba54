/*
 * The positive button forwards action-bar event 0 to the export dialog's fragment and leaves the
 * dialog open; any other button dismisses it.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class ExportClickListener implements DialogInterface.OnClickListener {

	final ExportDialog dialog;

	ExportClickListener(ExportDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		if (arg1 == DialogInterface.BUTTON_POSITIVE) {
			this.dialog.exportFragment.onActionBarEvent(0);
		} else {
			arg0.dismiss();
		}
	}
}
