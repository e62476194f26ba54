/*
 * Reloads the editor's current page off the UI thread behind a loading dialog. The constructor
 * shows a dialog that cannot be canceled and locks editor input, both on the creating thread. run
 * reloads the page, then posts LoadingDismissRunnable to the UI handler to close the dialog and
 * unlock input.
 */
package com.privenex.document.text.main;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class LoadingThread extends Thread
{
    final TextEditorActivity activity;
    ProgressDialog progressDialog;

    LoadingThread(TextEditorActivity editorActivity)
    {
        super();
        progressDialog = null;
        activity = editorActivity;
        progressDialog = DialogFactory.getInstance().createConfirmDialog(editorActivity, 0, StringIds.loading_message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        editorActivity.editor.setInputLocked(true);
    }

    public final void run()
    {
        activity.editor.reloadCurrentPage();
        activity.uiHandler.post(new LoadingDismissRunnable(this));
    }
}
