package com.privenex.document.function.print;

import android.content.DialogInterface;

/**
 * "No account" notice: OK opens the screen that adds a printing account.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
	final PrintActivity activity;

	PositiveClickListener(PrintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.openAddAccount();
	}
}
