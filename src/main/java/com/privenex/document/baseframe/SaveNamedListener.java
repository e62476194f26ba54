/*
 * Dialog click handler that does the same for any button: it stores the given name as the
 * fragment's pending file path, dismisses the dialog and sends an ON_SAVE activity event. The path
 * is stored before the dismiss, which is the reverse of ReopenListener's order.
 */
package com.privenex.document.baseframe;

import android.content.DialogInterface;

import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;

final class SaveNamedListener implements DialogInterface.OnClickListener {
	final DocumentFragment fragment;
	private final String name;

	SaveNamedListener(DocumentFragment fragment, String name) {
		this.fragment = fragment;
		this.name = name;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.pendingFilePath = name;
		dialog.dismiss();
		fragment.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVE);
	}
}
