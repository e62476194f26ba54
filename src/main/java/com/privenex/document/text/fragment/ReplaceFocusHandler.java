/*
 * Key handling for the replace view: Enter is always consumed, on both press and release, and
 * right depends on the replace button's state.
 */
package com.privenex.document.text.fragment;

final class ReplaceFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private ReplaceFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onRight() {
        boolean result = false;
        // If the button is enabled, the method returns false, so default focus search runs. If it
        // is disabled, focus goes to replaceFindInput when that is enabled, and the key is
        // consumed either way.
        if (this.keyHandler.fragment.editBarController.replaceButton.isEnabled()) {
            result = false;
        }
        else {
            if (this.keyHandler.fragment.editBarController.replaceFindInput.isEnabled()) {
                this.keyHandler.fragment.editBarController.replaceFindInput.requestFocus();
            }
            result = true;
        }
        return result;
    }

    @Override
    protected final boolean onEnter(int action) {
        return true;
    }

    ReplaceFocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
