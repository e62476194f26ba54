/*
 * Any click on its view puts the owning editor fragment into input mode 4 and then turns formula
 * editing on, in that order.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

/**
 * switches the editor into formula editing on click
 * */
final class SheetEditorDoneClickListener implements View.OnClickListener {
    final SheetEditorFragment editor;

    SheetEditorDoneClickListener(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        editor.setInputMode(4);
        editor.setFormulaEditing(true);
    }
}
