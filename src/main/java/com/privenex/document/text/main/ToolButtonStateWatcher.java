/*
 * Enables the find, find-next and find-previous buttons only while the watched text is non-empty,
 * through the activity's hasFindText flag. onTextChanged updates the flag and afterTextChanged,
 * called after it, applies it. Unlike FocusableButtonWatcher, it changes only the enabled state,
 * not focusability.
 */
package com.privenex.document.text.main;

import android.text.Editable;
import android.text.TextWatcher;

final class ToolButtonStateWatcher implements TextWatcher
{
    final TextEditorActivity activity;

    ToolButtonStateWatcher(TextEditorActivity editorActivity)
    {
        super();
        activity = editorActivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // Example: deleting the last character gives length 0, so all three buttons are disabled.
        if(activity.hasFindText)
        {
            activity.viewHolder.findButton.setEnabled(true);
            activity.viewHolder.findNextButton.setEnabled(true);
            activity.viewHolder.findPrevButton.setEnabled(true);
        } else
        {
            activity.viewHolder.findButton.setEnabled(false);
            activity.viewHolder.findNextButton.setEnabled(false);
            activity.viewHolder.findPrevButton.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(charsequence.length() != 0)
            activity.hasFindText = true;
        else
            activity.hasFindText = false;
    }
}
