/*
 * Dialog button handler that stores the given name as the fragment's pending value, dismisses the
 * dialog, and then fires the fragment's save event with zero arguments.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

import com.privenex.office.EngineEvent;

final class SaveNameClickListener implements DialogInterface.OnClickListener
{
    private final String fileName;

    final PdfEditorFragment fragment;

    SaveNameClickListener(PdfEditorFragment fragment, String name) {
        this.fragment = fragment;
        this.fileName = name;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        this.fragment.pendingUrlOrAction = fileName;
		dialog.dismiss();
        this.fragment.execute(EngineEvent.ON_SAVE, 0, 0, 0, 0, new Object[0]);
	}

}
