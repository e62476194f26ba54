/*
 * Saves the document in the background behind a progress dialog. onPreExecute shows the dialog,
 * calls RecentFileUtil.addOrUpdateFile before writing and locks input. doInBackground calls
 * findText with the flags true, false, true, the same ones SaveThread uses for save mode 3, and
 * ignores its result. onPostExecute runs setSkipSave and continueSave and posts
 * AsyncTaskCompleteRunnable, which closes the dialog and unlocks input.
 */
package com.privenex.document.text.fragment;

import com.privenex.filemanager.database.recent.RecentFileUtil;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SaveAsyncTask extends AsyncTask {
    ProgressDialog progressDialog;
    final TextEditorFragment fragment;

    private SaveAsyncTask(TextEditorFragment owner) {
        super();
        this.progressDialog = null;
        this.fragment = owner;
    }

    SaveAsyncTask(TextEditorFragment owner, byte b) {
        this(owner);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        this.fragment.overlayView.findText(this.fragment.filePath, true, false, true);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The background step always returns null, so this cast never fails.
        final Void void1 = (Void)result;
        this.fragment.setSkipSave();
        this.fragment.continueSave();
        this.fragment.layoutHandler.post(new AsyncTaskCompleteRunnable(this));
        super.onPostExecute(void1);
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.fragment.getActivity(), 4);
        this.progressDialog.setOnDismissListener(new AsyncTaskDismissListener(this));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(this.fragment.getResources().getString(StringIds.saveProgress));
        this.progressDialog.show();
        RecentFileUtil.addOrUpdateFile(this.fragment.getActivity(), this.fragment.filePath);
        this.fragment.overlayView.setInputLocked(true);
        super.onPreExecute();
    }
}
