/*
 * Enables the action bar button of SheetCFTextDateDuplicateActivity while the watched text is
 * non-empty and disables it when empty; only the after-change callback does anything.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class ActionBarTextWatcher implements TextWatcher
{
    final SheetCFTextDateDuplicateActivity activity;

    ActionBarTextWatcher(SheetCFTextDateDuplicateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable editable)
    {
        // Each edit dispatches exactly one of the two events, so deleting the last character
        // disables the button and typing one character enables it again.
        if (editable.length() == 0) {
            activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
            return;
        }
        activity.mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
    {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3)
    {
    }
}
