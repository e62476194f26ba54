/*
 * A click hides the editor's keypad and then sends the engine ON_SHEET_HIDE_KEYPAD with zero
 * arguments, the same event the key listener sends on back.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

import com.privenex.office.EngineEvent;

/**
 * hide keypad click listener
 * */
final class SheetEditorHideKeypadClickListener implements View.OnClickListener {
    final SheetEditorFragment editor;

    SheetEditorHideKeypadClickListener(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        editor.hideKeypad();
        editor.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[] {0});
    }
}
