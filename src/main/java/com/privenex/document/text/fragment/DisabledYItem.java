/*
 * Focus policy whose left-key answer mirrors the undo button: true while it is disabled, false
 * while it is enabled.
 */
package com.privenex.document.text.fragment;

final class DisabledYItem extends FocusHandler {
    final KeyHandler owner;

    private DisabledYItem(KeyHandler ownerRef) {
        super(ownerRef, (byte) 0);
        owner = ownerRef;
    }

    DisabledYItem(KeyHandler ownerRef, byte firstUse) {
        this(ownerRef);
    }

    @Override
    protected final boolean onLeft() {
        return !owner.fragment.editBarController.undoButton.isEnabled();
    }
}
