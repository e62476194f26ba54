/*
 * Key dispatch for the edit bar of TextEditorFragment. The constructor attaches one
 * SearchBarKeyListener to the bar's inputs and buttons. On key-down that listener calls
 * selectHandler and then the chosen FocusHandler's arrow and Enter methods; on key release it
 * calls handleKeyUp, which runs Ctrl and function-key shortcuts against the overlay view and the
 * fragment. setControlsFocusable and hasFocusedControl work on the same set of controls to move
 * focus between the bar and the document view.
 */
package com.privenex.document.text.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Routes keys from the search and replace controls. One SearchBarKeyListener is shared by all of them, and
 * handler is re-chosen from the view id on every event.
 */
final class KeyHandler {
    private final int keyMode;
    private final int metaMask;
    private View.OnKeyListener keyListener;
    /**
     * Rebuilt by selectHandler before each use; it stays null until a view with a known id sends a
     * key.
     */
    FocusHandler handler;
    final TextEditorFragment fragment;
    /**
     * Both check boxes start null and are read without a null check by CaseOptionHandler and
     * WrapOptionHandler, so they must be assigned before an option's Enter is released.
     */
    CheckBox caseCheckBox;
    CheckBox wholeWordCheckBox;

    public KeyHandler(TextEditorFragment owner) {
        super();
        this.keyMode = 2;
        this.metaMask = 4096;
        this.handler = null;
        this.caseCheckBox = null;
        this.wholeWordCheckBox = null;
        this.fragment = owner;
        // The listener keeps a back-reference to this handler and is registered on each bar view
        // below; registering a view twice just sets the same listener again.
        this.keyListener = new SearchBarKeyListener(this);
        owner.editBarController.findInput.setOnKeyListener(this.keyListener);
        owner.editBarController.findNextButton.setOnKeyListener(this.keyListener);
        owner.editBarController.findPrevButton.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceFindInput.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceButton.setOnKeyListener(this.keyListener);
        owner.editBarController.findOptionButton.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceAllButton.setOnKeyListener(this.keyListener);
        owner.editBarController.findCancelButton.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceCloseButton.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceFindInput.setOnKeyListener(this.keyListener);
        owner.editBarController.findOptionButton.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceOptionButton.setOnKeyListener(this.keyListener);
        owner.editBarController.findInput.setOnKeyListener(this.keyListener);
        owner.editBarController.titleView.setOnKeyListener(this.keyListener);
        owner.editBarController.replaceWithInput.setOnKeyListener(this.keyListener);
        owner.editBarController.pageModeText.setOnKeyListener(this.keyListener);
    }

    /**
     * Compares the view id against each known id in turn and installs a fresh handler for the
     * first match, so no handler state survives from one key event to the next. An unmatched id
     * leaves the previous handler in place, or null before any match, and the callers then call
     * into it.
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
            // The plain field gets the base class itself, through its char overload, so it has
            // only the default behaviour.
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

    // Key-up handling: keyCode values are KeyEvent constants
    final boolean handleKeyUp(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the Ctrl bit of the meta state is compared, so other meta bits do not matter.
        final boolean ctrl = (event.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;
        final boolean shift = (event.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON;
        this.selectHandler(v);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                // From SearchBarKeyListener this receives ACTION_UP, so getAction is 1 here; the
                // option handlers toggle on this call and return false.
                result = this.handler.onEnter(event.getAction());
                break;
            }
            case KeyEvent.KEYCODE_A: {
                // Selects from offset 0 to the text length, for example 0 to 120 on a
                // 120-character text, and only when the view allows it.
                if (ctrl && this.fragment.overlayView.isSelectAllAllowed()) {
                    this.fragment.overlayView.setSelection(0, this.fragment.overlayView.getText().length());
                }
                break;
            }
            case KeyEvent.KEYCODE_C: {
                if (ctrl && this.fragment.overlayView.hasSelection()) {
                    this.fragment.overlayView.copySelection();
                }
                break;
            }
            case KeyEvent.KEYCODE_F: {
                if (ctrl) {
                    // Ctrl+F and Ctrl+H pass 2 and 3 to setProgressValue; SaveCompleteRunnable
                    // passes 1 after a save.
                    this.fragment.setProgressValue(2);
                }
                break;
            }
            case KeyEvent.KEYCODE_H: {
                if (ctrl) {
                    this.fragment.setProgressValue(3);
                }
                break;
            }
            case KeyEvent.KEYCODE_P: {
                if (ctrl) {
                    this.fragment.printDocument();
                }
                break;
            }
            case KeyEvent.KEYCODE_S: {
                // Ctrl+S saves only when the overlay is single-page.
                if (ctrl && this.fragment.overlayView.isSinglePage()) {
                    this.fragment.saveDocument();
                }
                break;
            }
            case KeyEvent.KEYCODE_V: {
                if (ctrl) {
                    this.fragment.overlayView.pasteFromClipboard();
                }
                break;
            }
            case KeyEvent.KEYCODE_X: {
                if (ctrl && this.fragment.overlayView.hasSelection()) {
                    this.fragment.overlayView.cutSelection();
                }
                break;
            }
            case KeyEvent.KEYCODE_Y: {
                if (ctrl && this.fragment.editBarController.findPrevButton.isEnabled()) {
                    // Ctrl+Y starts a FindTextThread with 1 and Ctrl+Z one with 0, each only while
                    // the matching find button is enabled, so the buttons' enabled state gates the
                    // shortcuts.
                    new FindTextThread(this.fragment, 1).start();
                }
                break;
            }
            case KeyEvent.KEYCODE_Z: {
                if (ctrl && this.fragment.editBarController.findNextButton.isEnabled()) {
                    new FindTextThread(this.fragment, 0).start();
                }
                break;
            }
            case KeyEvent.KEYCODE_COMMA: {
                // Either Ctrl or Shift is enough for the size keys: comma passes false and period
                // passes true.
                if (ctrl || shift) {
                    this.fragment.overlayView.adjustTextSize(false);
                }
                break;
            }
            case KeyEvent.KEYCODE_PERIOD: {
                if (ctrl || shift) {
                    this.fragment.overlayView.adjustTextSize(true);
                }
                break;
            }
            case KeyEvent.KEYCODE_F1: {
                // The function keys F1, F10 and F12 act with no modifier check.
                this.fragment.launchFeedback();
                break;
            }
            case KeyEvent.KEYCODE_F10: {
                this.fragment.overlayView.showOptionsDialog();
                break;
            }
            case KeyEvent.KEYCODE_F12: {
                this.fragment.saveAs(1);
                break;
            }
        }
        // Only the Enter case sets result; every shortcut returns false even after acting, so the
        // release is not marked as consumed.
        return result;
    }

    /**
     * With b true the bar's controls become focusable and the overlay loses focus and cursor; with
     * b false it is the reverse, which is how the listener hands focus back to the document.
     * titleView, replaceWithInput, pageModeText, replaceCloseButton and replaceOptionButton are
     * not changed here.
     */
    public final void setControlsFocusable(boolean b) {
        this.fragment.editBarController.replaceFindInput.setFocusable(b);
        this.fragment.editBarController.replaceButton.setFocusable(b);
        this.fragment.editBarController.findOptionButton.setFocusable(b);
        this.fragment.editBarController.replaceAllButton.setFocusable(b);
        this.fragment.editBarController.findCancelButton.setFocusable(b);
        this.fragment.editBarController.replaceButton.setFocusable(b);
        this.fragment.editBarController.replaceFindInput.setFocusable(b);
        this.fragment.editBarController.findNextButton.setFocusable(b);
        this.fragment.editBarController.findPrevButton.setFocusable(b);
        this.fragment.editBarController.findInput.setFocusable(b);
        if (b) {
            this.fragment.overlayView.setCursorVisible(false);
            this.fragment.overlayView.setFocusable(false);
        }
        else {
            this.fragment.overlayView.setCursorVisible(true);
            this.fragment.overlayView.setFocusable(true);
        }
    }

    /**
     * True when any of the eight controls touched by setControlsFocusable holds focus;
     * SearchBarKeyListener uses it to decide whether a down arrow returns focus to the overlay.
     */
    public final boolean hasFocusedControl() {
        return this.fragment.editBarController.replaceFindInput.isFocused() || this.fragment.editBarController.replaceButton.isFocused() || this.fragment.editBarController.findOptionButton.isFocused() || this.fragment.editBarController.replaceAllButton.isFocused() || this.fragment.editBarController.findCancelButton.isFocused() || this.fragment.editBarController.replaceButton.isFocused() || this.fragment.editBarController.replaceFindInput.isFocused() || this.fragment.editBarController.findNextButton.isFocused() || this.fragment.editBarController.findPrevButton.isFocused() || this.fragment.editBarController.findInput.isFocused();
    }
}
