/*
 * Handles a dialog's buttons for the fragment. Neutral only sets savePending. Positive sets
 * savePending and also requests the close. Any other button does nothing.
 */
package com.privenex.document.baseframe;

import android.content.DialogInterface;

final class ClosePendingListener implements DialogInterface.OnClickListener {
	final DocumentFragment fragment;

	ClosePendingListener(DocumentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			fragment.savePending = true;
			break;

		case DialogInterface.BUTTON_POSITIVE:
			fragment.savePending = true;
			fragment.onCloseRequested();
			break;
		}
	}
}
