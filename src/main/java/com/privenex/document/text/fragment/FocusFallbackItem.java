/*
 * Right-key policy that moves focus by hand: with the find input enabled it returns false;
 * otherwise it focuses the find-next button and returns true.
 */
package com.privenex.document.text.fragment;

final class FocusFallbackItem extends FocusHandler {
    final KeyHandler owner;

    private FocusFallbackItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    FocusFallbackItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onRight() {
        if (owner.fragment.editBarController.findInput.isEnabled()) {
            return false;
        }
        owner.fragment.editBarController.findNextButton.requestFocus();
        return true;
    }
}
