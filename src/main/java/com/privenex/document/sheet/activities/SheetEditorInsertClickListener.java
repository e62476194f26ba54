/*
 * When the cell editor has focus, a click inserts INSERT_TEXT at its cursor; clicks while it is
 * unfocused do nothing.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.view.View;

/**
 * insert button click listener
 * */
final class SheetEditorInsertClickListener implements View.OnClickListener {
    final SheetEditorFragment editor;

    SheetEditorInsertClickListener(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        if (editor.cellEdit.isFocused()) {
            // Cleared so that the text watcher's line-break branch, which only commits while this
            // flag is true, does not commit on the changes this insertion fires.
            editor.skipNewline = false;
            int loc = editor.cellEdit.getSelectionStart();
            Editable ed = editor.cellEdit.getText();
            ed = ed.insert(loc, SheetEditorFragment.INSERT_TEXT);
            editor.cellEdit.setText(ed);
            // Below 1024 characters the cursor moves past the inserted text; otherwise it stays at
            // loc.
            if(editor.cellEdit.getText().length() < 1024 ) {
                editor.cellEdit.setSelection(loc + SheetEditorFragment.INSERT_TEXT.length());
            } else {
                editor.cellEdit.setSelection(loc);
            }
        }
    }
}
