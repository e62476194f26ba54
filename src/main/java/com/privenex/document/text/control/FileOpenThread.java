package com.privenex.document.text.control;

import android.app.ProgressDialog;

import com.privenex.document.text.editsupport.TextPager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.sdk.SettingsHolder;

final class FileOpenThread extends Thread {

    // Fields from the outer object:

    final EditCtrl ctrl;

    int    count  = 0;
    String path = "";

    /**
     * Initialises the file open thread and shows a cancelable progress dialog.
     *
     * @param ctrl
     *            the text field into which the file is opened.
     * @param fileCountPageBreak
     *            the count stored with the task.
     * @param filePath
     *            the path to the file.
     */
    FileOpenThread(final EditCtrl ctrl, final int fileCountPageBreak, final String filePath) {
        this.ctrl = ctrl;
        this.count = fileCountPageBreak;
        this.path = filePath;
        // Keeps everything after the last '/', so "/sdcard/a.txt" gives "a.txt". A path without
        // '/' is kept whole, because lastIndexOf returns -1.
        final String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
        ctrl.progressDialog = ProgressDialog.show(ctrl.getContext(), filename, ctrl.getContext().getResources().getString(StringIds.progressMessage));
        ctrl.progressDialog.setOnDismissListener(new OpenDismissListener(this));
        // Cancelable: cancelling runs OpenCancelListener, which cancels the pager's load.
        ctrl.progressDialog.setCancelable(true);
        ctrl.progressDialog.setCanceledOnTouchOutside(false);
        ctrl.progressDialog.setOnCancelListener(new OpenCancelListener(this));

        ctrl.setInputLocked(true);
    }

    /**
     * Drops the saved offset when the saved page no longer exists, so loading starts at the top.
     */
    final void resetPages() {
        this.count = 0;
    }

    @Override
    public final void run() {
        final TextPager pager = this.ctrl.pagedText;
        boolean loaded;
        final String fPath = this.path;
        // hasCover decides between load and loadFile for the path.
        if (SettingsHolder.getInstance().hasCover()) {
            loaded = pager.load(fPath);
        } else {
            loaded = pager.loadFile(fPath);
        }
        if (!loaded) {
            // A failed load finishes the activity. A successful one posts the page refresh to
            // uiHandler.
            ctrl.getActivity().finish();
        } else {
            ctrl.uiHandler.post(new PageTextRefresh(this));
        }
    }
}
