/*
 * Focus policy whose right-key answer tracks the replace-with find input: true while that input is
 * disabled, false while it is enabled; Enter always returns true whatever the key code, and down
 * always returns false.
 */
package com.privenex.document.text.fragment;

final class AtToggleItem extends FocusHandler {
    final KeyHandler owner;

    private AtToggleItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    AtToggleItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onRight() {
        return !owner.fragment.editBarController.replaceFindInput.isEnabled();
    }

    @Override
    protected final boolean onEnter(int keyCode) {
        return true;
    }

    @Override
    protected final boolean onDown() {
        return false;
    }
}
