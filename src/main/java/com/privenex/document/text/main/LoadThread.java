/*
 * Loads the activity's file off the UI thread. The constructor needs a thread with a Looper, as
 * new Handler() binds to it. There it shows a non-cancelable dialog, schedules a backup 300 ms
 * later and locks input. run then reads the file with flags chosen by the save mode.
 * LoadFinishRunnable, posted at the end, reads mode and the dialog to finish.
 */
package com.privenex.document.text.main;

import android.app.ProgressDialog;
import android.os.Handler;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

/**
 * 문서 로드 작업을 백그라운드에서 수행하기 위한 Thread 클래스.
 */
final class LoadThread extends Thread {
    
    final TextEditorActivity editor;
    ProgressDialog progressDialog = null;
    int mode = 0;
    
    /**
     * 생성자.
     * @param activity TextEditorActivity 인스턴스
     * @param loadMode 로드 모드
     */
    LoadThread(TextEditorActivity activity, int loadMode) {
        super();
        this.editor = activity;
        this.mode = loadMode;
        
        progressDialog = DialogFactory.getInstance().createConfirmDialog(activity, 0, StringIds.loadingMessage);
        // Dismissing the dialog, which LoadFinishRunnable does, also calls showProgress through
        // this listener.
        progressDialog.setOnDismissListener(new LoadDismissListener(this));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new Handler().postDelayed(new LoadFileRunnable(this), 300L);
        activity.editor.setInputLocked(true);
    }
    
    @Override
    public final void run() {
        boolean isSuccess = true;
        
        // Save modes 0 and 2 share flags. Mode 1 sets the third argument and mode 3 the fourth.
        // Any other mode skips the read and still reports success.
        switch (editor.getSaveMode()) {
            case 0:
            case 2:
                isSuccess = editor.editor.findText(editor.filePath, true, false, false);
                break;
            case 1:
                isSuccess = editor.editor.findText(editor.filePath, true, true, false);
                break;
            case 3:
                isSuccess = editor.editor.findText(editor.filePath, true, false, true);
                break;
        }
        
        // Only a successful read is added to the recent file list.
        if (isSuccess)
            RecentFileUtil.addOrUpdateFile(editor, editor.filePath);
        
        editor.uiHandler.post(new LoadFinishRunnable(this, isSuccess));
    }
}
