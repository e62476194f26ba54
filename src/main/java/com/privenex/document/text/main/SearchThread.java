/*
 * Runs one find on a background thread behind a cancelable searching dialog. The constructor, on
 * the creating thread, shows the dialog, clears recorded rects, reloads the page, locks editor
 * input and stops scrolling. run then searches and posts PageSyncRunnable at once, and
 * SearchRunnable 200 ms later, to the UI handler.
 */
package com.privenex.document.text.main;

import android.app.ProgressDialog;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class SearchThread extends Thread
{
    final TextEditorActivity activity;
    ProgressDialog progressDialog;
    /**
     * Match result from the find call; it stays -1 if the mode is none of 0, 1 or 2.
     */
    int result;
    int mode;

    SearchThread(TextEditorActivity editorActivity, int i)
    {
        super();
        progressDialog = null;
        result = -1;
        mode = i;
        activity = editorActivity;
        progressDialog = DialogFactory.getInstance().createAlertDialog(editorActivity, StringIds.searching_message);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        editorActivity.editor.clearRecordedRects();
        editorActivity.editor.reloadCurrentPage();
        progressDialog.setOnCancelListener(new SearchCancelListener(this));
        activity.editor.setInputLocked(true);
        activity.editor.requestFocus();
        activity.editor.stopScrolling();
    }

    public final void run()
    {
        TextEditorActivity owner = activity;

        // A search text containing special characters turns whole-word matching off on the
        // activity before this search runs.
        if(TextEditorActivity.containsSpecialCharacter(activity.viewHolder.findInput.getText().toString()))
            activity.wholeWordEnabled = false;


        // Mode 0 searches forward and mode 1 backward with the find input's text; mode 2 searches
        // forward with replaceFindInput's text.
        switch (mode) {
            case 0:
                result = activity.findMatchIndex(activity.viewHolder.findInput.getText().toString(), activity.matchCaseEnabled, activity.wholeWordEnabled);
                break;
            case 1:
                result = activity.findPreviousMatch(activity.viewHolder.findInput.getText().toString(), activity.matchCaseEnabled, activity.wholeWordEnabled);
                break;
            case 2:
                result = activity.findMatchIndex(activity.viewHolder.replaceFindInput.getText().toString(), activity.matchCaseEnabled, activity.wholeWordEnabled);
                break;
            default:
                break;
        }

        activity.uiHandler.post(new PageSyncRunnable(this));
        activity.uiHandler.postDelayed(new SearchRunnable(this), 200L);
    }
}
