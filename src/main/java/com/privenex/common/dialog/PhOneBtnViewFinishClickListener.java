/*
 * Closes the hosting activity when any button of the finish-state dialog is pressed, whatever
 * button id arrives.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

final class PhOneBtnViewFinishClickListener implements DialogInterface.OnClickListener {

	final PhOneBtnViewFinishState owner;

	PhOneBtnViewFinishClickListener(PhOneBtnViewFinishState owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int id) {
		owner.ownerDialog.getActivity().finish();
	}
}
