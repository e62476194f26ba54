/*
 * The positive button forwards action-bar event 0 to the hyperlink fragment. Afterwards every
 * button, positive included, dismisses the dialog.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class InsertHyperlinkClickListener implements DialogInterface.OnClickListener {

	final InsertHyperlinkDialog dialog;

	InsertHyperlinkClickListener(InsertHyperlinkDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		if (arg1 == DialogInterface.BUTTON_POSITIVE) {
			this.dialog.hyperlinkFragment.onActionBarEvent(0);
		}

		this.dialog.dismiss();
	}
}
