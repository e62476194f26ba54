/*
 * Arrow handling for the find field: right jumps to replaceButton, and left moves focus according
 * to which find buttons are enabled.
 */
package com.privenex.document.text.fragment;

final class FindFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private FindFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onRight() {
        this.keyHandler.fragment.editBarController.replaceButton.requestFocus();
        return true;
    }

    @Override
    protected final boolean onLeft() {
        boolean result = false;
        // If both buttons are disabled, focus goes to findInput. If previous is enabled, the
        // method returns false, so default navigation runs. If only next is enabled, focus goes to
        // findNextButton and the key is consumed.
        if (this.keyHandler.fragment.editBarController.findPrevButton.isEnabled() || this.keyHandler.fragment.editBarController.findNextButton.isEnabled()) {
            if (this.keyHandler.fragment.editBarController.findPrevButton.isEnabled()) {
                result = false;
            }
            else if (this.keyHandler.fragment.editBarController.findNextButton.isEnabled()) {
                this.keyHandler.fragment.editBarController.findNextButton.requestFocus();
                result = true;
            }
        }
        else {
            this.keyHandler.fragment.editBarController.findInput.requestFocus();
            result = true;
        }
        return result;
    }

    FindFocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
