/*
 * Moves focus to findOptionButton on the left arrow and consumes the key; every other key keeps
 * FocusHandler's defaults.
 */
package com.privenex.document.text.fragment;

final class OptionsFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private OptionsFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onLeft() {
        this.keyHandler.fragment.editBarController.findOptionButton.requestFocus();
        return true;
    }

    OptionsFocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
