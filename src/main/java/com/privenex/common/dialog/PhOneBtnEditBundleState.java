/*
 * Fills the edit dialog's message from a string resource whose id is stored in a bundle under a
 * given key, and installs the listeners and callback passed with the event.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

final class PhOneBtnEditBundleState extends DialogEventAdapter {

	final PhOneBtnEditDialog ownerDialog;

	private Bundle args;
	private String key;

	PhOneBtnEditBundleState(PhOneBtnEditDialog dialog) {
		super(dialog);
		ownerDialog = dialog;
	}

	PhOneBtnEditBundleState(PhOneBtnEditDialog dialog, byte unused) {
		this(dialog);
	}

	@Override
	public final void onEvent(Object... data) {
		args = (Bundle) data[0];
		key = (String) data[1];
		ownerDialog.clickListener = (DialogInterface.OnClickListener) data[2];
		ownerDialog.params = (ActionCallback) data[3];
		ownerDialog.keyListener = (DialogInterface.OnKeyListener) data[4];
		// The bundle entry must hold a string resource id, and Bundle.getInt returns 0 when the
		// key is absent.
		ownerDialog.message = ownerDialog.getActivity().getResources().getString(args.getInt(key));
	}
}
