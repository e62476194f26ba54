/*
 * Sets up a two-button multi-instance dialog whose message is a format string filled with text
 * supplied by an event. onEvent stores that text and the listeners, and both onShow and onHide
 * re-render the message into the live alert, so the latest event's text is what appears.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhMultiInstanceMessageState extends DialogEventAdapter {

	final PhMultiInstanceDialog ownerDialog;

	private String message;

	public PhMultiInstanceMessageState(PhMultiInstanceDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.multiInstanceTitle;
		dialog.positiveButtonResId = StringIds.multiInstanceConfirm;
		dialog.negativeButtonResId = StringIds.dialogCancel;
	}

	private void updateMessage() {
		// The filled format is written both to the dialog's message field and to the alert already
		// on screen.
		ownerDialog.message = String.format(ownerDialog.getResources().getString(StringIds.multiInstanceMessageFormat), message);
		ownerDialog.alertDialog.setMessage(ownerDialog.message);
	}

	@Override
	public final void onShow() {
		updateMessage();
	}

	@Override
	public final void onEvent(Object... data) {
		message = (String) data[0];
		ownerDialog.clickListener = (DialogInterface.OnClickListener) data[1];
		ownerDialog.keyListener = (DialogInterface.OnKeyListener) data[2];
	}

	@Override
	public final void onHide() {
		updateMessage();
	}
}
