/*
 * Reads the editor's undo or redo cursor on a worker thread while a modal progress dialog is shown
 * and input is locked. It then hands the result to DocumentLoadCompleteRunnable through the
 * activity's UI handler. The constructor shows the dialog and locks input, so it belongs on the UI
 * thread, and start() comes after it.
 */
package com.privenex.document.text.main;

import android.app.ProgressDialog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class DocumentLoadThread extends Thread
{
	int result;
	ProgressDialog progressDialog;
	int savedPage;
	private boolean isSaving;
	final TextEditorActivity editor;

	DocumentLoadThread(TextEditorActivity activity, boolean flag)
	{
		super();
		progressDialog = null;
		editor = activity;
		// true selects the undo message and the undo cursor; false selects the redo message and
		// the redo cursor.
		isSaving = flag;
		progressDialog = DialogFactory.getInstance().createConfirmDialog(activity, 0, StringIds.undo);
		// Back and outside touches cannot close the dialog, so it stays up until the completion
		// runnable dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		if(isSaving)
			progressDialog.setMessage(activity.getResources().getString(StringIds.undo));
		else
			progressDialog.setMessage(activity.getResources().getString(StringIds.redo));
		progressDialog.show();
		activity.editor.setInputLocked(true);
	}

	@Override
	public final void run()
	{
		savedPage = editor.editor.getMaxSelection();
		if(isSaving)
			result = editor.editor.getUndoCursor();
		else
			result = editor.editor.getRedoCursor();
		// Posting keeps the cursor move, redraw and dialog dismissal off this worker thread.
		editor.uiHandler.post(new DocumentLoadCompleteRunnable(this));
	}
}
