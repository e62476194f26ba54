package com.privenex.document.word.panel;

import android.content.DialogInterface;

/**
 * Confirms going back past the first memo: the positive button moves to the last one.
 */
final class SecondDialogClickListener implements DialogInterface.OnClickListener {

	final MemoPanelController owner;

	SecondDialogClickListener(MemoPanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			owner.findPreviousMatch(true);
	}
}
