/*
 * Configures the multi-instance dialog with a title, a message and three buttons at construction.
 * On an event, it takes the dialog's click and key listeners from the event data.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhMultiInstanceListenerState extends DialogEventAdapter {

	final PhMultiInstanceDialog ownerDialog;

	public PhMultiInstanceListenerState(PhMultiInstanceDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		dialog.titleResId = StringIds.multiInstanceAction;
		dialog.messageResId = StringIds.multiInstanceActionMessage;
		dialog.positiveButtonResId = StringIds.multiInstanceAction;
		dialog.neutralButtonResId = StringIds.multiInstanceAlternative;
		dialog.negativeButtonResId = StringIds.dialogCancel;
	}

	@Override
	public final void onEvent(Object... data) {
		// Expects data[0] to be a click listener and data[1] a key listener; any other types fail
		// the cast.
		ownerDialog.clickListener = (DialogInterface.OnClickListener) data[0];
		ownerDialog.keyListener = (DialogInterface.OnKeyListener) data[1];
	}
}
