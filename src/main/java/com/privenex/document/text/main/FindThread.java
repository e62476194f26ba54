/*
 * Performs one replacement and then searches again. The constructor runs on the calling thread: it
 * shows a non-cancelable progress dialog, calls replaceCurrentMatch and locks editor input. run
 * then searches for the find text off the UI thread. Results travel through matchIndex and found,
 * which two posted runnables read on the UI thread.
 */
package com.privenex.document.text.main;

import android.app.ProgressDialog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

/**
 * 찾기 및 바꾸기 작업을 백그라운드에서 수행하기 위한 Thread 클래스.
 */
final class FindThread extends Thread {

	final TextEditorActivity editor;
    ProgressDialog progressDialog = null;
    int matchIndex = -1;
    boolean found = false;
    
    /**
     * 생성자.
     * @param activity TextEditorActivity 인스턴스
     */
    FindThread(TextEditorActivity activity) {
        super();
        this.editor = activity;
        
        progressDialog = DialogFactory.getInstance().createAlertDialog(activity, StringIds.findProgressMessage);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        activity.editor.requestFocus();
        activity.editor.stopScrolling();
        
        String find = activity.viewHolder.replaceFindInput.getText().toString();
        String replace = activity.viewHolder.replaceWithInput.getText().toString();
        boolean matchCase = activity.matchCaseEnabled;
        boolean wholeWord = activity.wholeWordEnabled;
        // found holds replaceCurrentMatch's result until run adjusts it.
        found = activity.replaceCurrentMatch(find, replace, matchCase);
        activity.editor.setInputLocked(true);
    }
    
    @Override
    public final void run() {
        matchIndex = editor.findMatchIndex(editor.viewHolder.replaceFindInput.getText().toString(),
        		editor.matchCaseEnabled, editor.wholeWordEnabled);
        
        // found is cleared only when a replacement happened and a match index was also found.
        if (found && matchIndex != -1)
            found = false;
        
        // Posted in this order, so the page is moved before FindDismissRunnable selects the match,
        // dismisses the dialog and unlocks input.
        editor.uiHandler.post(new FindSelectRunnable(this));
        editor.uiHandler.post(new FindDismissRunnable(this));
    }
    
}
