/*
 * Focus policy where the right key always returns true and the down key returns true only while
 * the replace button is disabled.
 */
package com.privenex.document.text.fragment;

final class CompactToggleItem extends FocusHandler {
    final KeyHandler owner;

    private CompactToggleItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    CompactToggleItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onRight() {
        return true;
    }

    @Override
    protected final boolean onDown() {
        return !owner.fragment.editBarController.replaceButton.isEnabled();
    }
}
