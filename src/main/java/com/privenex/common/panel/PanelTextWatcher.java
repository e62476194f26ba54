/*
 * Text watcher on TextContentPanel's input field that sets the panel's textChanged flag on every
 * edit; only clearTextChanged resets it.
 */
package com.privenex.common.panel;

import android.text.Editable;
import android.text.TextWatcher;

final class PanelTextWatcher implements TextWatcher
{

    final TextContentPanel panel;

    PanelTextWatcher(TextContentPanel textContentPanel)
    {
        panel = textContentPanel;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Programmatic setText also lands here, so setInputText marks the text as changed too.
        panel.textChanged = true;
    }
}
