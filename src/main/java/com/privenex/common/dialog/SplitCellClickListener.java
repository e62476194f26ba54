/*
 * The positive button forwards action-bar event 0 to the split-cell fragment and keeps the dialog
 * open; every other button dismisses it.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class SplitCellClickListener implements DialogInterface.OnClickListener {

	final SplitCellDialog dialog;

	SplitCellClickListener(SplitCellDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		switch (arg1) {
		case DialogInterface.BUTTON_POSITIVE:
			this.dialog.splitFragment.onActionBarEvent(0);
			break;
		default:
			arg0.dismiss();
			break;
		}
	}
}
