package com.privenex.document.text.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Routes keys from the search and replace controls. One KeyListener2 is shared by all of them, and
 * handler is re-chosen from the view id on every event.
 */
final class KeyHandler {
    private final int keyMode;
    private final int metaMask;
    private View.OnKeyListener keyListener;
    FocusHandler handler;
    final TextEditorFragment fragment;
    CheckBox caseCheckBox;
    CheckBox wrapCheckBox;

    public KeyHandler(TextEditorFragment owner) {
        super();
        this.keyMode = 2;
        this.metaMask = 4096;
        this.handler = null;
        this.caseCheckBox = null;
        this.wrapCheckBox = null;
        this.fragment = owner;
        this.keyListener = new KeyListener2(this);
        owner.views.searchInput.setOnKeyListener(this.keyListener);
        owner.views.findNextButton.setOnKeyListener(this.keyListener);
        owner.views.findPrevButton.setOnKeyListener(this.keyListener);
        owner.views.replaceInput.setOnKeyListener(this.keyListener);
        owner.views.replaceButton.setOnKeyListener(this.keyListener);
        owner.views.optionsButton.setOnKeyListener(this.keyListener);
        owner.views.replaceAllButton.setOnKeyListener(this.keyListener);
        owner.views.cancelButton.setOnKeyListener(this.keyListener);
        owner.views.closeButton.setOnKeyListener(this.keyListener);
        owner.views.replaceFieldInput.setOnKeyListener(this.keyListener);
        owner.views.searchHint.setOnKeyListener(this.keyListener);
        owner.views.replaceHint.setOnKeyListener(this.keyListener);
        owner.views.searchText.setOnKeyListener(this.keyListener);
        owner.views.searchResultLabel.setOnKeyListener(this.keyListener);
        owner.views.replaceTextInput.setOnKeyListener(this.keyListener);
        owner.views.progressLabel.setOnKeyListener(this.keyListener);
    }

    /**
     * Picks the FocusHandler for the focused view. If no id matches, handler keeps its previous
     * value, which is null before any match, and callers dereference it.
     */
    final void selectHandler(View v) {
        if (v.getId() == ViewIds.fallbackItem) {
            this.handler = new FocusFallbackItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.disabledYItem) {
            this.handler = new DisabledYItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.findField) {
            this.handler = new FindFocusHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.replaceField) {
            this.handler = new ReplaceFieldFocusHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.replaceAllField) {
            this.handler = new ReplaceAllFocusHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.optionsField) {
            this.handler = new OptionsFocusHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.plainField) {
            // plainField gets the base FocusHandler: up and down are consumed, while left, right
            // and Enter pass through.
            this.handler = new FocusHandler(this, '\0');
        }
        else if (v.getId() == ViewIds.defaultField) {
            this.handler = new DefaultFocusHandler(this);
        }
        else if (v.getId() == ViewIds.replaceOneField) {
            this.handler = new ReplaceFocusHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.noopField) {
            this.handler = new NoopFocusHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.readOnlyItem) {
            this.handler = new ReadOnlyItem(this);
        }
        else if (v.getId() == ViewIds.atToggleItem) {
            this.handler = new AtToggleItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.compactToggleItem) {
            this.handler = new CompactToggleItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.constantOnItem) {
            this.handler = new ConstantOnItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.actionToggleItem) {
            this.handler = new ActionToggleItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.alwaysOnItem) {
            this.handler = new AlwaysOnItem(this, (byte)0);
        }
        else if (v.getId() == ViewIds.caseOption) {
            this.handler = new CaseOptionHandler(this, (byte)0);
        }
        else if (v.getId() == ViewIds.wrapOption) {
            this.handler = new WrapOptionHandler(this, (byte)0);
        }
    }

    // Key-up handling: keyCode values are KeyEvent constants, 0x1000 is the Ctrl meta flag, 0x1 the Shift flag
    final boolean handleKeyUp(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // The masked value is compared with 4096, the same value as 0x1000, so other meta bits do
        // not matter.
        final boolean ctrl = (event.getMetaState() & 0x1000) == 4096;
        final boolean shift = (event.getMetaState() & 0x1) == 0x1;
        this.selectHandler(v);
        switch (keyCode) {
            // DPAD_CENTER and ENTER go to the focused control's handler with ACTION_UP.
            case 23:
            case 66: {
                result = this.handler.onEnter(event.getAction());
                break;
            }
            // Ctrl+A selects the whole text, when the editor allows it.
            case 29: {
                if (ctrl && this.fragment.textViewHost.canSelectAll()) {
                    this.fragment.textViewHost.setSelection(0, this.fragment.textViewHost.getText().length());
                }
                break;
            }
            // Ctrl+C copies, only if something is selected.
            case 31: {
                if (ctrl && this.fragment.textViewHost.hasSelection()) {
                    this.fragment.textViewHost.copy();
                }
                break;
            }
            // Ctrl+F and Ctrl+H pass 2 and 3 to setProgressValue.
            case 34: {
                if (ctrl) {
                    this.fragment.setProgressValue(2);
                }
                break;
            }
            case 36: {
                if (ctrl) {
                    this.fragment.setProgressValue(3);
                }
                break;
            }
            case 44: {
                if (ctrl) {
                    this.fragment.print();
                }
                break;
            }
            // Ctrl+S saves only when the text is modified; otherwise nothing happens.
            case 47: {
                if (ctrl && this.fragment.textViewHost.isModified()) {
                    this.fragment.save();
                }
                break;
            }
            // Ctrl+V pastes; Ctrl+X below cuts only when there is a selection.
            case 50: {
                if (ctrl) {
                    this.fragment.textViewHost.paste();
                }
                break;
            }
            case 52: {
                if (ctrl && this.fragment.textViewHost.hasSelection()) {
                    this.fragment.textViewHost.cut();
                }
                break;
            }
            // Ctrl+Y searches backward and Ctrl+Z forward, each on a new HistoryThread and only
            // while its find button is enabled.
            case 53: {
                if (ctrl && this.fragment.views.findPrevButton.isEnabled()) {
                    new HistoryThread(this.fragment, false).start();
                }
                break;
            }
            case 54: {
                if (ctrl && this.fragment.views.findNextButton.isEnabled()) {
                    new HistoryThread(this.fragment, true).start();
                }
                break;
            }
            // Comma zooms with false and period with true; either Ctrl or Shift is enough.
            case 55: {
                if (ctrl || shift) {
                    this.fragment.textViewHost.zoom(false);
                }
                break;
            }
            case 56: {
                if (ctrl || shift) {
                    this.fragment.textViewHost.zoom(true);
                }
                break;
            }
            // F1, F10 and F12 act without any modifier.
            case 131: {
                this.fragment.showHelp();
                break;
            }
            case 140: {
                this.fragment.textViewHost.openMenu();
                break;
            }
            case 142: {
                this.fragment.saveAs(1);
                break;
            }
        }
        // Only Enter can return true here; every shortcut leaves the key-up unconsumed.
        return result;
    }

    /**
     * true makes the ten controls focusable and takes cursor and focus from the text view; false
     * does the opposite. Only one side is focusable at a time.
     */
    public final void setControlsFocusable(boolean b) {
        this.fragment.views.replaceInput.setFocusable(b);
        this.fragment.views.replaceButton.setFocusable(b);
        this.fragment.views.optionsButton.setFocusable(b);
        this.fragment.views.replaceAllButton.setFocusable(b);
        this.fragment.views.cancelButton.setFocusable(b);
        this.fragment.views.replaceOneButton.setFocusable(b);
        this.fragment.views.replaceFieldInput.setFocusable(b);
        this.fragment.views.findNextButton.setFocusable(b);
        this.fragment.views.findPrevButton.setFocusable(b);
        this.fragment.views.searchInput.setFocusable(b);
        if (b) {
            this.fragment.textViewHost.setCursorVisible(false);
            this.fragment.textViewHost.setFocusable(false);
        }
        else {
            this.fragment.textViewHost.setCursorVisible(true);
            this.fragment.textViewHost.setFocusable(true);
        }
    }

    /**
     * Checks the same ten controls that setControlsFocusable toggles.
     */
    public final boolean hasFocusedControl() {
        return this.fragment.views.replaceInput.isFocused() || this.fragment.views.replaceButton.isFocused() || this.fragment.views.optionsButton.isFocused() || this.fragment.views.replaceAllButton.isFocused() || this.fragment.views.cancelButton.isFocused() || this.fragment.views.replaceOneButton.isFocused() || this.fragment.views.replaceFieldInput.isFocused() || this.fragment.views.findNextButton.isFocused() || this.fragment.views.findPrevButton.isFocused() || this.fragment.views.searchInput.isFocused();
    }
}
