/*
 * Focus policy with fixed answers: onRight always returns true and onUp always returns false,
 * while other keys keep FocusHandler's handling.
 */
package com.privenex.document.text.fragment;

final class AlwaysOnItem extends FocusHandler {
    final KeyHandler owner;

    private AlwaysOnItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    /**
     * The byte argument is ignored.
     */
    AlwaysOnItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onRight() {
        return true;
    }

    @Override
    protected final boolean onUp() {
        return false;
    }
}
