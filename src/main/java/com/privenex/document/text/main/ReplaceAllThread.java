/*
 * Runs replace all in the background. The constructor, on the calling thread, shows a
 * non-cancelable dialog and locks editor input. run calls findAll with the find text, the
 * replacement and both option flags, then posts ReplaceAllResultRunnable to report and unlock.
 */
package com.privenex.document.text.main;

import android.app.ProgressDialog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

/**
 * 모두 바꾸기 작업을 백그라운드에서 수행하기 위한 Thread 클래스.
 */
final class ReplaceAllThread extends Thread {
    
    final TextEditorActivity editor;
    ProgressDialog progressDialog = null;
    
    /**
     * 생성자.
     * @param activity TextEditorActivity 인스턴스
     */
    ReplaceAllThread(TextEditorActivity activity) {
        super();
        this.editor = activity;

        progressDialog= DialogFactory.getInstance().createConfirmDialog(activity, 0, StringIds.findProgressMessage);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        activity.editor.setInputLocked(true);
        activity.editor.requestFocus();
        activity.editor.stopScrolling();
    }

    @Override
    public final void run() {
        editor.findAll(editor.viewHolder.replaceFindInput.getText().toString(),
                editor.viewHolder.replaceWithInput.getText().toString(), editor.matchCaseEnabled, editor.wholeWordEnabled);

        // Posted only after findAll returns, so the dialog stays up for the whole operation.
        editor.uiHandler.post(new ReplaceAllResultRunnable(this));
    }

}
