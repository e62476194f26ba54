/*
 * At construction, sets the view dialog's hint message resource; the title and listeners stay as
 * the dialog had them.
 */
package com.privenex.common.dialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewHintState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	public PhOneBtnViewHintState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.messageResId = StringIds.viewHintMessage;
	}
}
