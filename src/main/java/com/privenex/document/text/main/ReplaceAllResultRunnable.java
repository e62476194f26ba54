/*
 * Posted by ReplaceAllThread on the UI thread. It reports the activity's replaceCount, then
 * dismisses the dialog and unlocks input.
 */
package com.privenex.document.text.main;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * 모두 바꾸기 결과 UI 업데이트를 위한 Runnable 클래스.
 */
final class ReplaceAllResultRunnable implements Runnable {
    
    final ReplaceAllThread thread;
    
    /**
     * 생성자.
     * @param thread 연관된 ReplaceAllThread 인스턴스
     */
    ReplaceAllResultRunnable(ReplaceAllThread thread) { this.thread = thread; }
    
    @Override
    public final void run() {
        // At 100 or more replacements the view returns to currentLine and searchStartOffset with a
        // limit toast. Below that it goes to page 0 and shows the no match toast for 0, or
        // otherwise the count formatted into its string.
        if (thread.editor.replaceCount >= 100) {
            thread.editor.editor.goToPage(thread.editor.currentLine, false);
            thread.editor.editor.setSelection(thread.editor.searchStartOffset);
            ToastHelper.instance.showShortMessage(thread.editor, StringIds.replaceLimitMessage);
        } else {
            thread.editor.editor.goToPage(0, false);
            if (thread.editor.replaceCount == 0) {
                ToastHelper.instance.showShortMessage(thread.editor, StringIds.noMatchMessage);
            } else {
                String msg = String.format(thread.editor.getResources().getString(StringIds.replacedCountFormat),
                        Integer.valueOf(thread.editor.replaceCount));
                ToastHelper.instance.showShortText(thread.editor, msg);
            }
        }

        // Dismissal and unlocking happen in every branch, after the toast.
        thread.progressDialog.dismiss();
        thread.editor.editor.setInputLocked(false);
    }
}
