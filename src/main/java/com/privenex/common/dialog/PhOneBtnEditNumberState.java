/*
 * Builds the edit dialog's message from a count passed with an event. The click listener, callback
 * and key listener are taken from positions 1, 3 and 4 of the event data.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditNumberState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	private int code;

	PhOneBtnEditNumberState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;
	}

	PhOneBtnEditNumberState(PhOneBtnEditDialog dialog, byte unused) {
		this(dialog);
	}

	@Override
	public final void onEvent(Object... data) {
		code = ((Integer) data[0]).intValue();
		ownerDialog.clickListener = (DialogInterface.OnClickListener) data[1];
		ownerDialog.params = (ActionCallback) data[3];
		ownerDialog.keyListener = (DialogInterface.OnKeyListener) data[4];

		// Counts of 100 or more show a fixed limit message, while smaller ones fill the count
		// format; for example, 42 is substituted into that format.
		if (code >= 100)
			ownerDialog.message = ownerDialog.getActivity().getString(StringIds.limitReachedMessage);
		else
			ownerDialog.message = String.format(ownerDialog.getActivity().getString(StringIds.countMessageFormat), code);
	}
}
