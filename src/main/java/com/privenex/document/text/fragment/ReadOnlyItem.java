/*
 * Focus policy whose down-key answer is true while the find input is disabled and false while it
 * is enabled.
 */
package com.privenex.document.text.fragment;

final class ReadOnlyItem extends FocusHandler {
    final KeyHandler owner;

    public ReadOnlyItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    @Override
    protected final boolean onDown() {
        return !owner.fragment.editBarController.findInput.isEnabled();
    }
}
