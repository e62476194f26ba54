package com.privenex.document.text.main;

import android.content.DialogInterface;

/**
 * 로드 완료 후 대화 상자 해제를 위한 리스너 클래스.
 */
final class LoadDismissListener implements DialogInterface.OnDismissListener {
    
    final LoadThread task;
    
    /**
     * 생성자.
     * @param task 연관된 LoadThread 인스턴스
     */
    LoadDismissListener(LoadThread task) { this.task = task; }
    
    /**
     * Any dismissal of the loading dialog calls showProgress, including the one in
     * LoadFinishRunnable.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.editor.showProgress();
    }
    
}
