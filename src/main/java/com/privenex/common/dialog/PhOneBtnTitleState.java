/*
 * Lets an event set the one-button dialog's message text directly from the string in the first
 * data element.
 */
package com.privenex.common.dialog;

final class PhOneBtnTitleState extends DialogEventAdapter {

	final PhOneBtnBaseDialog ownerDialog;

	PhOneBtnTitleState(PhOneBtnBaseDialog dialog) {
		super(dialog);
		ownerDialog = dialog;
	}

	PhOneBtnTitleState(PhOneBtnBaseDialog dialog, byte unused) {
		this(dialog);
	}

	@Override
	public final void onEvent(Object... data) {
		ownerDialog.message = (String) data[0];
	}
}
