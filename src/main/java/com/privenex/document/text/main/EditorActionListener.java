/*
 * Reacts to keyboard editor actions on a text view by starting a search or by moving focus to the
 * replace-with input.
 */
package com.privenex.document.text.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener
{
    final TextEditorActivity activity;

    EditorActionListener(TextEditorActivity editorActivity)
    {
        super();
        activity = editorActivity;
    }

    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent event)
    {
        boolean flag = false;

        // Action id 3 starts a forward search (mode 0) on a new background thread, and action id 5
        // moves focus. Returning true marks the action as handled; any other id returns false.
        if (actionId == 3) {
            new SearchThread(activity, 0).start();
            flag = true;
        }
        else if (actionId == 5) {
            activity.viewHolder.replaceWithInput.requestFocus();
            flag = true;
        }

        return flag;
    }
}
