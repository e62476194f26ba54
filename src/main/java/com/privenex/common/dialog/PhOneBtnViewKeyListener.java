/*
 * Finishes the activity when the back key reaches the dialog and reports the key consumed. Other
 * keys return false, so the dialog handles them normally.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PhOneBtnViewKeyListener implements DialogInterface.OnKeyListener {

	final PhOneBtnViewFinishState owner;

	PhOneBtnViewKeyListener(PhOneBtnViewFinishState owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int id, KeyEvent keyEvent) {

		switch (id) {
		case KeyEvent.KEYCODE_BACK:
			owner.ownerDialog.getActivity().finish();
			return true;
		}

		return false;
	}
}
