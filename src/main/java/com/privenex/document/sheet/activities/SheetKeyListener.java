/*
 * Handles key-down events on the sheet input field and decides which ones to consume. In cell
 * navigation mode the arrow keys pass a move code to ISheetInputField (4 up, 2 down, 5 left, 3
 * right) and then redraw. Left and right do this only when the caret is at the edge of the text.
 * Enter is resolved by state: it ends a sheet-tab rename, inserts INSERT_TEXT in multiline input,
 * commits in navigation mode, or otherwise enters edit mode. A true return consumes the key.
 */
package com.privenex.document.sheet.activities;

import android.view.KeyEvent;
import android.view.View;

import com.privenex.office.evengine.EvInterface;
import com.privenex.office.EngineEvent;
import com.privenex.office.sheet.event.SheetTabEvent;

final class SheetKeyListener implements View.OnKeyListener
{
    final SheetEditorFragment fragment;

    SheetKeyListener(final SheetEditorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent)
    {
        boolean handled = false;
        // Only ACTION_DOWN is examined; every other action returns false, so the view handles it.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Up and Down move the cell cursor only in cell navigation mode.
                // Otherwise they pass through to the view.
                case KeyEvent.KEYCODE_DPAD_UP: {
                    if (fragment.isCellNavigationMode()) {
                        EvInterface.getInterface().ISheetInputField(4);
                        EvInterface.getInterface().IReDraw();
                        handled = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (fragment.isCellNavigationMode()) {
                        EvInterface.getInterface().ISheetInputField(2);
                        EvInterface.getInterface().IReDraw();
                        handled = true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // Left leaves the field only in navigation mode and only when the selection
                    // starts at position 0. At position 0 outside navigation mode the key is still
                    // consumed, so the view does not act on it. Anywhere else it falls through and
                    // moves the caret normally.
                    if (fragment.isCellNavigationMode() && fragment.inputEdit.getSelectionStart() == 0) {
                        EvInterface.getInterface().ISheetInputField(5);
                        EvInterface.getInterface().IReDraw();
                        handled = true;
                        break;
                    }
                    if (fragment.inputEdit.getSelectionStart() == 0) {
                        handled = true;
                        break;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // Right mirrors Left using the selection end. With text "abc" the edge is
                    // position 3, and the key is handled only there.
                    if (fragment.isCellNavigationMode() && fragment.inputEdit.getSelectionEnd() == fragment.inputEdit.getText().toString().length()) {
                        EvInterface.getInterface().ISheetInputField(3);
                        EvInterface.getInterface().IReDraw();
                        handled = true;
                        break;
                    }
                    if (fragment.inputEdit.getSelectionEnd() == fragment.inputEdit.getText().toString().length()) {
                        handled = true;
                        break;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DEL: {
                    // Delete is never consumed; it only sets deleteKeyPressed while the sheet-tab
                    // editor has focus.
                    if (fragment.isSheetTabFocused()) {
                        fragment.deleteKeyPressed = true;
                        break;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_ENTER: {
                    // waitingForEnter is cleared on every Enter press, before any branch runs.
                    fragment.waitingForEnter = false;
                    if (fragment.isSheetTabFocused()) {
                        // Ends a tab rename. Message 256 makes the handler redraw the tabs.
                        EvInterface.getInterface().ISheetInputField(0);
                        // The focus holder takes focus before the keypad is hidden and the tab
                        // edit text is cleared. The tab editor views are then hidden, the tab bar
                        // shown, and the fragment set to input mode 1.
                        fragment.focusHolderView.requestFocus();
                        fragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, new Object[] { 0 });
                        fragment.sheetTabBar.getEditText().clearFocus();
                        fragment.setTabEditVisibility(View.GONE);
                        fragment.tabButton.setActivated(true);
                        fragment.setInputMode(1);
                        fragment.tabEditLayout.setVisibility(View.GONE);
                        fragment.tabLayout.setVisibility(View.VISIBLE);
                        fragment.handler.sendEmptyMessage(256);
                        fragment.tabEditOverlay.setVisibility(View.GONE);
                        fragment.handleEvent(SheetTabEvent.ENABLE_ADD_BUTTON);
                        fragment.handleEvent(SheetTabEvent.REFRESH);
                        fragment.refreshMenu();
                    }
                    else if (fragment.isMultilineInput()) {
                        // INSERT_TEXT is inserted at the caret and the whole text is reset. The
                        // caret then moves past the insertion, unless the text has reached 1024
                        // characters, in which case it stays put. Example: caret 5 with a
                        // one-character INSERT_TEXT ends at 6.
                        final int selectionStart = fragment.inputEdit.getSelectionStart();
                        fragment.inputEdit.setText(fragment.inputEdit.getText().insert(selectionStart, SheetEditorFragment.INSERT_TEXT));
                        if (fragment.inputEdit.getText().length() < 1024) {
                            fragment.inputEdit.setSelection(selectionStart + SheetEditorFragment.INSERT_TEXT.length());
                        }
                        else {
                            fragment.inputEdit.setSelection(selectionStart);
                        }
                    }
                    else if (fragment.isCellNavigationMode()) {
                        fragment.commitInput();
                    }
                    else {
                        try {
                            // Outside every other state, the caret moves to the start, the input
                            // takes focus, the view redraws and the fragment switches to input
                            // mode 4. A failed setSelection is only logged.
                            fragment.inputEdit.setSelection(0, 0);
                        }
                        catch (Exception ex) {
                            new StringBuilder("Error occured : ").append(ex.getMessage());
                            com.privenex.base.DebugLog.log();
                        }
                        fragment.inputEdit.requestFocus();
                        EvInterface.getInterface().IReDraw();
                        fragment.setInputMode(4);
                    }
                    // Enter is always consumed, whichever branch ran.
                    handled = true;
                    break;
                }
                default:
            }
        }
        return handled;
    }
}
