/*
 * Arrow routing for the replace field: right moves focus to findOptionButton and left back to
 * replaceFindInput, consuming the key in both cases, while up, down and Enter keep the base
 * defaults.
 */
package com.privenex.document.text.fragment;

final class ReplaceFieldFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private ReplaceFieldFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onRight() {
        this.keyHandler.fragment.editBarController.findOptionButton.requestFocus();
        return true;
    }

    @Override
    protected final boolean onLeft() {
        this.keyHandler.fragment.editBarController.replaceFindInput.requestFocus();
        return true;
    }

    ReplaceFieldFocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
