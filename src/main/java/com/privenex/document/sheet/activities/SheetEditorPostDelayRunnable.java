/*
 * Runs on the 300 ms delay the keypad listener posts after opening the function panel, refreshing
 * suggestions through that listener's editor.
 */
package com.privenex.document.sheet.activities;

final class SheetEditorPostDelayRunnable implements Runnable {
    final SheetFunctionKeypadClickListener owner;

    SheetEditorPostDelayRunnable(SheetFunctionKeypadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SheetEditorFragment editor = owner.editor;
        Boolean.valueOf(false);
        editor.updateSuggestions();
    }
}
