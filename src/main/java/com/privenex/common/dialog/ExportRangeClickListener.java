/*
 * The positive button passes the dialog's selected range to its sourceData callback without
 * dismissing; any other button closes the dialog.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class ExportRangeClickListener implements DialogInterface.OnClickListener {

	final ExportRangeDialog dialog;

	ExportRangeClickListener(ExportRangeDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		if (arg1 == DialogInterface.BUTTON_POSITIVE) {
			this.dialog.sourceData.onValueSelected(dialog.selectedRange);
		} else {
			arg0.dismiss();
		}
	}
}
