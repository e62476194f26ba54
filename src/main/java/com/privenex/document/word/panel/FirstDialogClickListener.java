package com.privenex.document.word.panel;

import android.content.DialogInterface;

/**
 * Confirms going on past the last memo: the positive button moves to the first one.
 */
final class FirstDialogClickListener implements DialogInterface.OnClickListener {

	final MemoPanelController owner;

	FirstDialogClickListener(MemoPanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			owner.findNextMatch(true);
	}
}
