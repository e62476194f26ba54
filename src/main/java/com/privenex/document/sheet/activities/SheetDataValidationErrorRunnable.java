package com.privenex.document.sheet.activities;

import com.privenex.common.dialog.EditDialogType;

/**
 * Shows the data validation error dialog; editor.errorMessage is the listener that takes its answer.
 */
final class SheetDataValidationErrorRunnable implements Runnable {
    final SheetEditorFragment editor;

    SheetDataValidationErrorRunnable(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        editor.showDialog(EditDialogType.SHEET_DATAVALIDATION_ERROR, new Object[] {editor.errorMessage});
    }
}
