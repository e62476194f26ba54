/*
 * Finishes a SaveThread write on the layout handler. It closes the progress dialog and unlocks
 * input under the same policy check that made SaveThread create and lock them, so progressDialog
 * is non-null whenever it is dismissed here. A successful save in mode 1 closes the fragment. File
 * size and vendor policy then decide whether edit mode becomes 2.
 */
package com.privenex.document.text.fragment;

import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

final class SaveCompleteRunnable implements Runnable {
    private final boolean success;
    final SaveThread saveThread;

    SaveCompleteRunnable(SaveThread owner, boolean saveResult) {
        super();
        this.saveThread = owner;
        this.success = saveResult;
    }

    @Override
    public final void run() {
        if (MdmVendorPolicy.isNotIbm()) {
            this.saveThread.progressDialog.dismiss();
        }
        // Save mode 3 skips setProgressValue; every other mode passes 1.
        if (this.saveThread.mode != 3) {
            this.saveThread.fragment.setProgressValue(1);
        }
        if (MdmVendorPolicy.isNotIbm()) {
            this.saveThread.fragment.overlayView.setInputLocked(false);
        }
        this.saveThread.fragment.showToastIfNotVisible();
        if (this.success && this.saveThread.mode == 1) {
            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                MdmVendorPolicy.sendFalseFlag();
            }
            this.saveThread.fragment.closeFragment();
        }
        // resultHandler gets message 1 whether or not the save succeeded.
        if (this.saveThread.fragment.resultHandler != null) {
            this.saveThread.fragment.resultHandler.sendEmptyMessage(1);
        }
        if (!this.saveThread.fragment.overlayView.isSinglePage() && this.saveThread.fragment.getSaveMode() == 1) {
            this.saveThread.fragment.setSaveMode(0);
        }
        final SecureFileTree file = new SecureFileTree(this.saveThread.fragment.filePath);
        // The written file is the document's own from now on, as on open (a new document's Save as
        // included), so the next Save writes it; mode 3 wrote a temporary copy.
        if (this.success && this.saveThread.mode != 3) {
            this.saveThread.fragment.fileOpened = true;
            this.saveThread.fragment.fileName = file.getName();
            this.saveThread.fragment.finishEditing();
        }
        if (file.exists()) {
            int maxKb = MdmVendorPolicy.getIntX();
            if (maxKb == -1) {
                maxKb = 5;
            }
            // With the default of 5 the limit is 5,242,880 bytes, and here a file of exactly that
            // size counts as large, unlike in AsyncTaskCompleteRunnable.
            if (file.length() >= maxKb * 1024 * 1024) {
                this.saveThread.fragment.setEditMode(2);
                this.saveThread.fragment.showLargeFileDialog();
            }
            else if (MdmVendorPolicy.isMobilnetOrDefault()) {
                this.saveThread.fragment.setEditMode(2);
            }
        }
        if (MdmVendorPolicy.hasMokaFivePolicy() && this.saveThread.fragment.selectedMenuItem != null) {
            final TextEditorFragment fragment = this.saveThread.fragment;
            final String menuItem = this.saveThread.fragment.selectedMenuItem;
            fragment.prepareSdkInfo();
            // Clearing selectedMenuItem makes the pending item go through prepareSdkInfo only
            // once.
            this.saveThread.fragment.selectedMenuItem = null;
        }
    }
}
