package com.privenex.document.function.print;

import android.content.DialogInterface;

/**
 * "No account" notice: cancel leaves the print screen.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {
	final PrintActivity activity;

	NegativeClickListener(PrintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
