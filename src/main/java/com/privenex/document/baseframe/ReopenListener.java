/*
 * Dialog click handler that does the same for any button: it dismisses the dialog, stores the
 * given name as the fragment's pending file path, then reopens with that path.
 */
package com.privenex.document.baseframe;

import android.content.DialogInterface;

final class ReopenListener implements DialogInterface.OnClickListener {
	final DocumentFragment fragment;
	private final String name;

	ReopenListener(DocumentFragment fragment, String name) {
		this.fragment = fragment;
		this.name = name;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.pendingFilePath = name;
		fragment.reopenWithPendingPath();
	}
}
