/*
 * Directional key policy for one focusable item, built on FocusHandler: right and left return true
 * only while the replace button or the find input, respectively, is disabled; Enter always returns
 * true, and up always returns false.
 */
package com.privenex.document.text.fragment;

final class ActionToggleItem extends FocusHandler {
    final KeyHandler owner;

    private ActionToggleItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    ActionToggleItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onRight() {
        return !owner.fragment.editBarController.replaceButton.isEnabled();
    }

    @Override
    protected final boolean onEnter(int keyCode) {
        return true;
    }

    @Override
    protected final boolean onLeft() {
        return !owner.fragment.editBarController.findInput.isEnabled();
    }

    @Override
    protected final boolean onUp() {
        return false;
    }
}
