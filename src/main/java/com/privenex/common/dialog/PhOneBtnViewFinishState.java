/*
 * Turns the view dialog into one where every exit ends the activity: any button click, the back
 * key and a cancel each call finish. Events supply only the message resource id, and the listeners
 * installed are always this state's own pair.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class PhOneBtnViewFinishState extends DialogEventAdapter {

	final PhOneBtnViewDialog ownerDialog;

	final DialogInterface.OnClickListener clickListener;
	final DialogInterface.OnKeyListener keyListener;

	public PhOneBtnViewFinishState(PhOneBtnViewDialog dialog) {
		super(dialog);
		ownerDialog = dialog;

		// Both listeners are built once here, so every event installs the same instances.
		clickListener = new PhOneBtnViewFinishClickListener(this);
		keyListener = new PhOneBtnViewKeyListener(this);

		dialog.titleResId = StringIds.viewNoticeTitle;
	}

	@Override
	public final void onEvent(Object... data) {
		ownerDialog.messageResId = ((Integer) data[0]).intValue();
		ownerDialog.clickListener = clickListener;
		ownerDialog.keyListener = keyListener;
	}

	@Override
	public final void onCancel() {
		ownerDialog.getActivity().finish();
	}
}
