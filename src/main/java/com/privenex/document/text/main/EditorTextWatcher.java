/*
 * Forwards text changes to the editor's handleTextChanged and refreshes the activity after each
 * change. When a change removes at least as many characters as it adds, it is split into two calls
 * that share the activity's isFinishing flag: a removal reported from beforeTextChanged, then an
 * insertion reported from onTextChanged. Out-of-range string index errors from the editor are
 * logged and swallowed.
 */
package com.privenex.document.text.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.base.DebugLog;

final class EditorTextWatcher implements TextWatcher
{
    final TextEditorActivity activity;

    EditorTextWatcher(TextEditorActivity editorActivity)
    {
        super();
        activity = editorActivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        activity.refreshView();
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Example: replacing 3 characters at index 5 with 1 gives before(s, 5, 3, 1), reported as
        // (5, 3, 0); onTextChanged(s, 5, 3, 1) then reports (5, 0, 1), and the finally block
        // clears the flag.
        if(!activity.editor.isInputLocked() && activity.editor.isTextWatcherEnabled() && j >= k)
        {
            activity.isFinishing = true;
            activity.editor.handleTextChanged(charsequence, i, j, 0);
        }
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(activity.isFinishing) {
            try {
                int input = 0;

                if (activity.editor.isInputLocked())
                    input = j;

                activity.editor.handleTextChanged(charsequence, i, input, k);
            } catch(StringIndexOutOfBoundsException e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            } finally {
                activity.isFinishing = false;
            }
        }
        else {
            try {
                activity.editor.handleTextChanged(charsequence, i, j, k);
            } catch(StringIndexOutOfBoundsException e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            }
        }
    }
}
