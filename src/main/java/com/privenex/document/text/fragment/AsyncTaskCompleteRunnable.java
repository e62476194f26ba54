/*
 * Finishes a SaveAsyncTask on the layout handler. It closes the progress dialog, which fires
 * AsyncTaskDismissListener, unlocks the editor and sends message 1 to resultHandler when one is
 * set. It resets save mode 1 to 0 for multi-page views, then sets edit mode 2 for large files or
 * under a vendor policy.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

final class AsyncTaskCompleteRunnable implements Runnable {
    final SaveAsyncTask asyncTask;

    AsyncTaskCompleteRunnable(SaveAsyncTask owner) {
        super();
        this.asyncTask = owner;
    }

    @Override
    public final void run() {
        this.asyncTask.progressDialog.dismiss();
        this.asyncTask.fragment.overlayView.setInputLocked(false);
        this.asyncTask.fragment.showToastIfNotVisible();
        if (this.asyncTask.fragment.resultHandler != null) {
            this.asyncTask.fragment.resultHandler.sendEmptyMessage(1);
        }
        if (!this.asyncTask.fragment.overlayView.isSinglePage() && this.asyncTask.fragment.getSaveMode() == 1) {
            this.asyncTask.fragment.setSaveMode(0);
        }
        final SecureFileTree file = new SecureFileTree(this.asyncTask.fragment.filePath);
        int maxKb = MdmVendorPolicy.getIntX();
        // A policy value of -1 falls back to 5, so the limit is 5 × 1024 × 1024 = 5,242,880 bytes;
        // a file of exactly that size does not exceed it here.
        if (maxKb == -1) {
            maxKb = 5;
        }
        if (file.exists() && file.length() > maxKb * 1024 * 1024) {
            this.asyncTask.fragment.setEditMode(2);
            this.asyncTask.fragment.showLargeFileDialog();
            this.asyncTask.fragment.notifyLargeFile();
        }
        else if (MdmVendorPolicy.isMobilnetOrDefault()) {
            this.asyncTask.fragment.setEditMode(2);
        }
    }
}
