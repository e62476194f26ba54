/*
 * Keeps the find-next and find-previous buttons enabled and focusable only while the watched text
 * is non-empty, using the activity's isPrintEnabled field as the flag. onTextChanged sets the
 * flag, and afterTextChanged, which the framework calls after it, applies the flag to both
 * buttons.
 */
package com.privenex.document.text.main;

import android.text.Editable;
import android.text.TextWatcher;

final class FocusableButtonWatcher implements TextWatcher
{
    final TextEditorActivity activity;

    FocusableButtonWatcher(TextEditorActivity editorActivity)
    {
        super();
        activity = editorActivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // Enabled and focusable are set together, so a disabled button also cannot take focus.
        if(activity.isPrintEnabled)
        {
            activity.viewHolder.findNextButton.setEnabled(true);
            activity.viewHolder.findNextButton.setFocusable(true);
            activity.viewHolder.findPrevButton.setEnabled(true);
            activity.viewHolder.findPrevButton.setFocusable(true);
        } else
        {
            activity.viewHolder.findNextButton.setEnabled(false);
            activity.viewHolder.findNextButton.setFocusable(false);
            activity.viewHolder.findPrevButton.setEnabled(false);
            activity.viewHolder.findPrevButton.setFocusable(false);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(charsequence.length() != 0)
            activity.isPrintEnabled = true;
        else
            activity.isPrintEnabled = false;
    }
}
