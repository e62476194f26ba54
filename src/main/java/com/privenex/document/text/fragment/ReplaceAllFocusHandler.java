/*
 * Fixed arrow targets: right puts focus on replaceAllButton and left on replaceButton, both
 * consuming the key; up, down and Enter keep FocusHandler's defaults.
 */
package com.privenex.document.text.fragment;

final class ReplaceAllFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private ReplaceAllFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onRight() {
        this.keyHandler.fragment.editBarController.replaceAllButton.requestFocus();
        return true;
    }

    @Override
    protected final boolean onLeft() {
        this.keyHandler.fragment.editBarController.replaceButton.requestFocus();
        return true;
    }

    ReplaceAllFocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
