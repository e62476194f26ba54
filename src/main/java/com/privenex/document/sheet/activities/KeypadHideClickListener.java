/*
 * On click, commits the fragment's pending input and only then sends the hide-keypad engine event,
 * so the typed value is committed before the keypad closes.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

import com.privenex.office.EngineEvent;

final class KeypadHideClickListener implements View.OnClickListener
{
    final SheetEditorFragment fragment;

    KeypadHideClickListener(final SheetEditorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view)
    {
        fragment.commitInput();
        fragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[] { 0 });
    }
}
