package com.privenex.document.text.main;

import android.text.Editable;
import android.text.TextWatcher;

final class FocusableButtonWatcher implements TextWatcher
{
    final TextEditorActivity activity;

    FocusableButtonWatcher(TextEditorActivity texteditoractivity)
    {
        super();
        activity = texteditoractivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        // The print and print settings buttons follow the text. Non-empty text enables them; empty
        // text disables them and also drops them from focus order, so key navigation skips them.
        if(activity.isPrintEnabled)
        {
            activity.viewHolder.printButton.setEnabled(true);
            activity.viewHolder.printButton.setFocusable(true);
            activity.viewHolder.printSettingsButton.setEnabled(true);
            activity.viewHolder.printSettingsButton.setFocusable(true);
        } else
        {
            activity.viewHolder.printButton.setEnabled(false);
            activity.viewHolder.printButton.setFocusable(false);
            activity.viewHolder.printSettingsButton.setEnabled(false);
            activity.viewHolder.printSettingsButton.setFocusable(false);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Set before afterTextChanged reads it for the same edit.
        if(charsequence.length() != 0)
            activity.isPrintEnabled = true;
        else
            activity.isPrintEnabled = false;
    }
}
