/*
 * Focus policy with fixed answers, independent of any widget state: onLeft always returns true and
 * onUp always returns false.
 */
package com.privenex.document.text.fragment;

final class ConstantOnItem extends FocusHandler {
    final KeyHandler owner;

    private ConstantOnItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    ConstantOnItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onLeft() {
        return true;
    }

    @Override
    protected final boolean onUp() {
        return false;
    }
}
