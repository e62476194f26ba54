/*
 * Writes the document on its own thread. The constructor builds a dialog and a Handler, so it must
 * run on a thread with a Looper. Under a policy check it shows the save dialog and locks input,
 * and it creates the backup file either at once or 300 ms later. run writes according to the
 * fragment's save mode, updates the recent list on success, and posts SaveCompleteRunnable and
 * SdkEventRunnable.
 */
package com.privenex.document.text.fragment;

import com.privenex.filemanager.database.recent.RecentFileUtil;
import android.app.ProgressDialog;
import android.os.Handler;

import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.porting.MdmVendorPolicy;

final class SaveThread extends Thread {
    ProgressDialog progressDialog;
    int mode;
    final TextEditorFragment fragment;

    SaveThread(TextEditorFragment owner, int saveMode) {
        super();
        this.progressDialog = null;
        this.mode = 0;
        this.fragment = owner;
        this.mode = saveMode;
        if (MdmVendorPolicy.isNotIbm()) {
            this.progressDialog = DialogFactory.getInstance().createConfirmDialog(this.fragment.getActivity(), 0, StringIds.saveProgress);
            this.progressDialog.setOnDismissListener(new SaveDismissListener(this));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }
        if (PlatformUtil.isSdkFlagEnabled()) {
            this.fragment.createBackupFile();
        }
        else {
            // new Handler() binds to the constructing thread's Looper, so the delayed backup runs
            // there, and this code sets no order between it and run.
            new Handler().postDelayed(new SaveRetryRunnable(this), 300L);
        }
        if (MdmVendorPolicy.isNotIbm()) {
            this.fragment.overlayView.setInputLocked(true);
        }
    }

    @Override
    public final void run() {
        boolean saveResult = true;
        // Switches on the fragment's current save mode, not on the mode field; a value outside 0
        // to 3 writes nothing and still reports success.
        switch (this.fragment.getSaveMode()) {
            case 0:
            case 2: {
                saveResult = this.fragment.overlayView.findText(this.fragment.filePath, true, false, false);
                break;
            }
            case 1: {
                saveResult = this.fragment.overlayView.findText(this.fragment.filePath, true, true, false);
                break;
            }
            case 3: {
                saveResult = this.fragment.overlayView.findText(this.fragment.filePath, true, false, true);
                break;
            }
        }
        if (saveResult) {
            RecentFileUtil.addOrUpdateFile(this.fragment.getActivity(), this.fragment.filePath);
        }
        this.fragment.layoutHandler.post(new SaveCompleteRunnable(this, saveResult));
        // This one is posted through mainHandler rather than layoutHandler, so this code fixes no
        // order between the two runnables.
        this.fragment.mainHandler.post(new SdkEventRunnable(this));
    }
}
