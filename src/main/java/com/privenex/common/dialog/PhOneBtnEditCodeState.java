/*
 * On an event, reads a result code together with a click listener and callback, then sets a fixed
 * result title. It picks one message for code 0 and another for every nonzero code.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditCodeState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	private int code;

	PhOneBtnEditCodeState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;
	}

	PhOneBtnEditCodeState(PhOneBtnEditDialog dialog, byte unused) {
		this(dialog);
	}

	@Override
	public final void onEvent(Object... data) {
		// data[0] must be an Integer; a null there fails when unboxed.
		code = ((Integer) data[0]).intValue();
		ownerDialog.clickListener = (DialogInterface.OnClickListener) data[1];
		ownerDialog.params = (ActionCallback) data[2];
		ownerDialog.titleResId = StringIds.codeResultTitle;

		if (code == 0) {
			ownerDialog.messageResId = StringIds.codeZeroMessage;
		} else {
			ownerDialog.messageResId = StringIds.codeOtherMessage;
		}
	}
}
