/*
 * Keeps the cell editor and the formula bar in step and drives formula input as text changes. The
 * fragment's flags carry state between calls: updating blocks re-entry while a write is under way,
 * skipNewline gates committing on a line break, and pendingSelection, skipSpans and needsRefresh
 * hold one-shot work. onTextChanged first sets focus and keypad state, then either commits on a
 * line break or copies text to the formula bar, colors formula tokens and notifies the engine
 * through charInput. beforeTextChanged only watches for a leading '=' being deleted.
 */
package com.privenex.document.sheet.activities;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.base.DebugLog;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EditMode;
import com.privenex.office.sheet.event.SheetTabEvent;
import com.privenex.porting.MdmVendorPolicy;

/**
 * text listener
 * */
final class SheetEditorTextWatcher implements TextWatcher {
    final SheetEditorFragment editor;

    SheetEditorTextWatcher(SheetEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //for cell formula
        if (s.length() > 0 && s.charAt(0) == '=' && start == 0 && after == 0 && count == 1) {
            // Deleting a leading '=' (one character removed at index 0, nothing added, e.g. "=A1"
            // becoming "A1") resets the selection, drops pendingSelection, sets mode 16 and makes
            // the end of onTextChanged call charInput once.
            editor.selectionStart = editor.selectionEnd = 0;
            editor.pendingSelection = false;
            editor.needsRefresh = true;
            editor.setInputMode(16);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The editor's own writes into the formula bar (the engine's text, the cell copied over)
        // hold updating: they are no input.
        if (editor.updating)
            return;

        // While the formula bar has focus its text tells whether a formula is typed, as on focus
        // gain: a "=" typed into an empty bar starts formula input.
        if (editor.inputEdit.hasFocus())
            editor.updateFormula(s.toString());

        // With the cell editor focused, mode 4 is set unless the sheet is being edited or a range
        // selected; a shown keypad is reset through setKeypadVisibility(0), hiding the sheet view
        // first on tablets.
        if (editor.cellEdit.hasFocus()) {
            if (!editor.isEditingSheet() && !editor.isSelecting())
                editor.setInputMode(4);

            if (editor.keypadLayout.isShown()) {
                if ( DisplayUtil.isTablet(editor.getActivity()) ) {
                    SheetView.getInstance().setShown(false);
                }

                editor.setKeypadVisibility(0);
            }

            if (editor.keypadLayout.getVisibility() == View.GONE)
                editor.showKeypadButton();
        }

        editor.setCellEditText(s);

        // A one-character change that leaves '\n' or '\r' at the end takes this branch; if
        // skipNewline is false or a write is under way, the flag is only raised again and nothing
        // is committed.
        if (s.length() > 0 && (s.charAt(s.length()-1) == '\n' || s.charAt(s.length()-1) == '\r') && count == 1 ) {
            if (editor.skipNewline == true && editor.updating == false) {
                editor.skipNewline = false;
                // Kept raised until the end of the method, so watcher callbacks fired by the
                // writes below return at the first guard.
                editor.updating = true;

                // Formula editing ends: the input field is reset, focus goes to the holder view,
                // close gives way to add, message 256 goes to the handler and the keypad is
                // hidden.
                if (editor.isFormulaEditing()) {
                    editor.setFormulaEditing(false);

                    SheetApi.getInstance().setInputField(0);

                    editor.focusHolderView.requestFocus();
                    editor.closeButton.setVisibility(View.GONE);
                    editor.addButton.setVisibility(View.VISIBLE);
                    editor.handler.sendEmptyMessage(256);

                    editor.keypadLayout.setVisibility(View.GONE);

                    editor.handleEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                } else if (editor.isRangeInput()) {

                    SheetEngine.getInstance().getSheetCount();

                    // In range input the cell text and its selection are saved before focus
                    // returns to the sheet.
                    editor.lastInput = editor.cellEdit.getText().toString();
                    editor.selectionStart = editor.cellEdit.getSelectionStart();
                    editor.selectionEnd = editor.cellEdit.getSelectionEnd();

                    SheetApi.getInstance().setInputField(0);
                    editor.cellEdit.requestFocus();

                    SheetApi.getInstance().focusSheet();
                } else {
                    // Otherwise the cursor goes to the start of the cell text, with any
                    // setSelection exception logged, and the sheet takes focus in mode 4.
                    try {
                        editor.cellEdit.setSelection(0, 0);
                    }catch ( Exception e ) {
                        new StringBuilder("Error occured : ").append(e.getMessage());
                        DebugLog.logError();
                    }

                    editor.cellEdit.requestFocus();

                    SheetApi.getInstance().focusSheet();
                    editor.setInputMode(4);
                }
            } else {
                editor.skipNewline = true;
            }
        } else if ( 0 != editor.cellEdit.getText().toString().compareTo(editor.inputEdit.getText().toString())
                && editor.updating == false) {
            // Reached when the cell text differs from the formula bar and no write is under way;
            // the formula bar then gets the plain text, or syncFormulaBar runs while selecting or
            // in range input.
            if (editor.cellEdit.isFocused()) {
                editor.updating = true;

                if ( false == editor.isSelecting() && !editor.isRangeInput() )
                    editor.inputEdit.setText( editor.cellEdit.getText().toString() );
                else
                    editor.syncFormulaBar();

                editor.updating = false;
            }

            if (editor.isFormulaEditing()) {
                editor.addButton.setVisibility(View.GONE);
                editor.closeButton.setVisibility(View.VISIBLE);

                editor.handler.sendEmptyMessage(256);

                Spannable span = editor.cellEdit.getText();

                // Coloring starts after the first '(' if there is one, otherwise at index 1. Each
                // segment up to the index parseTokenIndex returns gets TOKEN_COLORS[tokenCount %
                // 7], so seven colors cycle, and an empty segment neither gets a span nor advances
                // the count. If parseTokenIndex(1) returned 4, indices 1 to 3 take color 0 and the
                // next search starts at 5; -1 colors the rest and stops.
                int parenIdx = editor.cellEdit.getText().toString().indexOf('(');
                int tokenCount = 0;
                int len = editor.cellEdit.getText().toString().length();
                if ( parenIdx == -1 || parenIdx == editor.cellEdit.getText().toString().length() ) {
                    int tokenStart = 1;
                    int end = editor.parseTokenIndex(tokenStart);

                    while ( tokenStart < len ) {
                        if ( end == -1 ) {
                            if ( tokenStart != len ) {
                                span.setSpan(new ForegroundColorSpan(
                                        SheetEditorFragment.TOKEN_COLORS[tokenCount
                                                % 7]), tokenStart, len,
                                        SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            break;
                        }

                        if ( tokenStart < end ) {
                            span.setSpan(new ForegroundColorSpan(
                                    SheetEditorFragment.TOKEN_COLORS[tokenCount % 7]),
                                    tokenStart, end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tokenCount++;
                        }

                        tokenStart = end + 1;
                        end = editor.parseTokenIndex(tokenStart);
                    }
                }else {
                    for ( int i = parenIdx + 1, end = editor.parseTokenIndex(i);
                            i < len; end = editor.parseTokenIndex(i) ) {

                        if ( end == -1 ) {
                            if ( editor.cellEdit.getText().toString().indexOf(')') != -1
                                    && editor.cellEdit.getText().toString().indexOf(')') == len) {
                                len--;
                            }

                            if ( i != len ) {
                                span.setSpan(new ForegroundColorSpan(
                                        SheetEditorFragment.TOKEN_COLORS[tokenCount % 7]), i,
                                        len, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            break;
                        }

                        if ( i < end ) {
                            span.setSpan(new ForegroundColorSpan(
                                    SheetEditorFragment.TOKEN_COLORS[tokenCount % 7]), i,
                                    end, SpannedString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tokenCount++;
                        }
                        i = end + 1;
                    }
                }

                // A pending selection is captured once from the focused editor, or set to the end
                // of the cell text, then cleared.
                if (editor.pendingSelection) {
                    if (editor.inputEdit.isFocused()) {
                        editor.selectionStart = editor.inputEdit.getSelectionStart();
                        editor.selectionEnd = editor.inputEdit.getSelectionEnd();
                    } else if (editor.cellEdit.isFocused()){
                        editor.selectionStart= editor.cellEdit.getSelectionStart();
                        editor.selectionEnd = editor.cellEdit.getSelectionEnd();
                    } else {
                        editor.selectionStart = editor.cellEdit.getText().length();
                        editor.selectionEnd = editor.cellEdit.getText().length();
                    }

                    editor.pendingSelection = false;
                }

                // skipSpans suppresses charInput for exactly one change and is consumed here.
                if (editor.skipSpans == false) {
                    SheetApi.getInstance().charInput();
                } else {
                    editor.skipSpans = false;
                }

            } else if ( editor.focusHolderView.hasFocus() == true && !editor.isFormulaEditing()
                    && editor.getToolMode() != EditMode.SHEET_CHART_DATA_RANGE
                    && editor.getToolMode() != EditMode.FIND ) {
                // With the focus holder focused outside formula editing and the chart data range
                // and find modes, the editor returns to mode 1; otherwise add replaces close.
                editor.setInputMode(1);
                editor.handler.sendEmptyMessage(256);
            } else {
                editor.closeButton.setVisibility(View.GONE);
                editor.addButton.setVisibility(View.VISIBLE);
                editor.handler.sendEmptyMessage(256);
            }
        }

        // These resets run after every change that passed the first guard, so skipNewline is true
        // again unless something clears it.
        editor.updating = false;
        editor.skipNewline = true;

        // Set only when a leading '=' is deleted; sends one extra charInput, then clears.
        if (editor.needsRefresh) {
            SheetApi.getInstance().charInput();
            editor.needsRefresh = false;
        }

        editor.onTextUpdated( s.toString() );

        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }
    }
}
