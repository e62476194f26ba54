/*
 * Dialog button handler that dismisses the dialog, stores the given file name as the fragment's
 * pending path, and then calls reopenWithPendingPath, which reads that field.
 */
package com.privenex.document.pdf;

import android.content.DialogInterface;

final class RenameClickListener implements DialogInterface.OnClickListener
{
    private final String fileName;

    final PdfEditorFragment fragment;

    RenameClickListener(PdfEditorFragment fragment, String name) {
        this.fragment = fragment;
        this.fileName = name;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        this.fragment.pendingUrlOrAction = this.fileName;
        this.fragment.reopenWithPendingPath();
	}
}
