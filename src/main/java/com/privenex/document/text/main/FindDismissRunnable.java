package com.privenex.document.text.main;

/**
 * 찾기 결과 대화 상자 해제를 위한 Runnable 클래스.
 */
final class FindDismissRunnable implements Runnable {
    
    final FindThread task;
    
    /**
     * 생성자.
     * @param task 연관된 FindThread 인스턴스
     */
    FindDismissRunnable(FindThread task) { this.task = task; }
    
    @Override
    public final void run() {
        // Must run after FindSelectRunnable, which may rewrite matchIndex and currentLine.
        task.editor.selectReplaceMatchWithText(task.editor.viewHolder.replaceFindInput.getText().toString(), task.matchIndex, task.found);
        task.progressDialog.dismiss();
        task.editor.editor.setInputLocked(false);
    }
}
