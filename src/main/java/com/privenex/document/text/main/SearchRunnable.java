/*
 * Runs on the UI thread when SearchThread finishes. It selects the result by mode, then dismisses
 * the dialog and unlocks editor input.
 */
package com.privenex.document.text.main;

/**
 * 검색 결과 UI 업데이트를 위한 Runnable 클래스.
 */
final class SearchRunnable implements Runnable {
    
    final SearchThread task;
    
    /**
     * 생성자.
     * @param task 연관된 SearchThread 인스턴스
     */
    SearchRunnable(SearchThread task) { this.task = task; }
    
    @Override
    public final void run() {
        // Modes 0 and 1 use the find bar input, and mode 2 uses the replace bar's find input. Only
        // mode 1 goes through selectReplaceMatch. Any other mode selects nothing but still
        // dismisses and unlocks.
        switch (task.mode) {
        case 0:
            task.activity.selectFindMatch(task.mode,
                    task.activity.viewHolder.findInput.getText().toString(), task.result);
            break;
        case 1:
            task.activity.selectReplaceMatch(
                    task.activity.viewHolder.findInput.getText().toString(), task.result);
            break;
        case 2:
            task.activity.selectFindMatch(task.mode,
                    task.activity.viewHolder.replaceFindInput.getText().toString(), task.result);
            break;
        }
        
        task.progressDialog.dismiss();
        task.activity.editor.setInputLocked(false);
    }
}
