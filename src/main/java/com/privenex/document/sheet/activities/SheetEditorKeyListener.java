/*
 * Filters keys for the sheet editor: isAllowed returns true to consume a key and false to pass it
 * on. While the editor is busy every key is consumed, and back or menu also commits the input and
 * clears focus. The menu key is always consumed. Outside sheet editing every key is consumed and
 * the editor drops back to input mode 1, except when back arrives during formula editing with the
 * cell editor shown.
 */
package com.privenex.document.sheet.activities;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.EngineEvent;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.privenex.polarisoffice.entbiz.gd.common.OptionFilter;

/**
 * key listener
 * */
final class SheetEditorKeyListener implements OptionFilter {
    final SheetEditorFragment editor;

    SheetEditorKeyListener(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final boolean isAllowed(int id) {
        if (editor.isBusy()) {
            if ( id == KeyEvent.KEYCODE_BACK || id == KeyEvent.KEYCODE_MENU ) {
                editor.commitInput();
                editor.clearFocus();
            }
            return true;
        }

        // the menu key is consumed
        if ( id == KeyEvent.KEYCODE_MENU )
            return true;

        if ( !editor.isEditingSheet() ) {
            editor.focusHolderView.requestFocus();

            editor.lastInput = editor.cellEdit.getText().toString();

            // Back resets the remembered selection. If the cell editor is shown, formula editing
            // keeps the keypad up in mode 4, while otherwise the keypad is hidden through the
            // engine. Either way, unless it returned, the input field is then cleared.
            if ( id == KeyEvent.KEYCODE_BACK ) {
                editor.selectionStart = editor.selectionEnd = 0;
                if ( editor.cellEdit.isShown() ) {
                    if (editor.isFormulaEditing()) {
                        editor.keypadLayout.setVisibility(View.VISIBLE);
                        editor.setInputMode(4);
                        // Returning here skips the mode 1 reset below.
                        return true;
                    } else {
                        editor.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[] {0});
                        editor.setKeypadVisibility(View.GONE);
                        editor.keypadLayout.setVisibility(View.GONE);
                    }
                }
                SheetApi.getInstance().setInputField(0);
            }

            editor.setInputMode(1);
            editor.keypadLayout.setVisibility(View.GONE);
            editor.handleEvent(SheetTabEvent.ENABLE_ADD_BUTTON);

            return true;
        }

        // Reached only when not busy, not menu and the sheet itself is being edited, so the key
        // passes through.
        return false;
    }
}
