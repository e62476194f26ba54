/*
 * Maps a negative result code to an error message under a fixed error title when constructed.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnEditResultState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	public PhOneBtnEditResultState(PhOneBtnEditDialog dialog, int result) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.resultErrorTitle;

		// Only -2 through -5 set a message; any other result leaves the message resource as the
		// dialog had it.
		switch (result) {
		case -2:
			dialog.messageResId = StringIds.resultCodeMinusTwoMessage;
			break;

		case -3:
			dialog.messageResId = StringIds.resultCodeMinusThreeMessage;
			break;

		case -4:
			dialog.messageResId = StringIds.resultCodeMinusFourMessage;
			break;

		case -5:
			dialog.messageResId = StringIds.resultCodeMinusFiveMessage;
			break;
		}
	}
}
