package com.privenex.document.text.main;

/**
 * 문서 로드 시작을 위한 Runnable 클래스.
 */
final class LoadFileRunnable implements Runnable {
    
    final LoadThread task;
    
    /**
     * 생성자.
     * @param task 연관된 LoadThread 인스턴스
     */
    LoadFileRunnable(LoadThread task) {
        this.task = task;
    }
    
    /**
     * Posted from the LoadThread constructor, 300 ms after the loading dialog appears.
     */
    @Override
    public final void run() {
        TextEditorActivity.createBackupFile(task.editor);
    }
    
}
