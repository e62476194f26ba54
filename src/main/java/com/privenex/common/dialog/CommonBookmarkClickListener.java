/*
 * Handles the bookmark list dialog's buttons. Positive forwards action-bar event 0 to the list
 * fragment, while every other button id only dismisses the dialog without touching the fragment.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class CommonBookmarkClickListener implements DialogInterface.OnClickListener {

	final CommonBookmarkSelectListDialog dialog;

	CommonBookmarkClickListener(CommonBookmarkSelectListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int id) {
		switch (id) {
		case DialogInterface.BUTTON_POSITIVE:
			dialog.listFragment.onActionBarEvent(0);
			break;

		default:
			dialogInterface.dismiss();
			break;
		}
	}
}
