/*
 * Posted by LoadThread to the UI thread once loading ends. It dismisses the progress dialog,
 * unlocks input and notifies resultHandler. For a large file it forces editor mode 2, read-only
 * and a dialog.
 */
package com.privenex.document.text.main;

import com.privenex.porting.SecureFileTree;

/**
 * 문서 로드 완료 처리를 위한 Runnable 클래스.
 */
final class LoadFinishRunnable implements Runnable {
    
    final LoadThread task;
    private final boolean success;
    
    /**
     * 생성자.
     * @param task 연관된 LoadThread 인스턴스
     * @param success 로드 성공 여부
     */
    LoadFinishRunnable(LoadThread task, boolean success) {
        this.task = task;
        this.success = success;
    }
    
    @Override
    public final void run() {
        task.progressDialog.dismiss();
        
        // Every load mode except 3 resets the progress value to 1.
        if (task.mode != 3)
            task.editor.setProgressValue(1);

        task.editor.editor.setInputLocked(false);
        task.editor.showProgress();

        // Only mode 1 closes the activity, and only after a successful load.
        if (success && task.mode == 1)
            task.editor.finish();
        
        if (task.editor.resultHandler != null)
            task.editor.resultHandler.sendEmptyMessage(1);
        
        // Save mode 1 is dropped to 0 when the editor does not report a single page.
        if (!task.editor.editor.isSinglePage() && task.editor.getSaveMode() == 1)
            task.editor.setSaveMode(0);
        
        SecureFileTree file = new SecureFileTree(task.editor.filePath);
        // 0x500000 is 5,242,880 bytes, so a file of at least that size is opened read-only.
        if (file.exists() && file.length() >= 0x500000L) {
            task.editor.setEditorMode(2);
            task.editor.setReadOnly(true);
            task.editor.showLargeFileDialog();
        }
    }
}
