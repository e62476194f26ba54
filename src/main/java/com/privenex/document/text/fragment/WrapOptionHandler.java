/*
 * Focus handler for the whole-word option check box; it also changes the arrow-key defaults.
 */
package com.privenex.document.text.fragment;

import android.media.AudioManager;

final class WrapOptionHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private WrapOptionHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onDown() {
        // Down is consumed only when the fragment reports 1 or 2 pages; with 0, or 3 or more, it
        // falls through to default focus search.
        return this.keyHandler.fragment.getPageCount() == 1 || this.keyHandler.fragment.getPageCount() == 2;
    }

    @Override
    protected final boolean onUp() {
        // Unlike the base class, up is not consumed, so it falls through to default handling.
        return false;
    }

    /**
     * Same toggle as the case option, but for wholeWordCheckBox and wholeWordOption. Only the release
     * changes anything, and it returns false.
     */
    @Override
    protected final boolean onEnter(int action) {
        boolean result = true;
        // The key-down from SearchBarKeyListener passes 0 and returns true, which consumes the
        // press without a change.
        if (action == 1) {
            if (this.keyHandler.wholeWordCheckBox.isChecked()) {
                this.keyHandler.fragment.wholeWordOption = false;
                this.keyHandler.wholeWordCheckBox.setChecked(false);
            }
            else {
                this.keyHandler.fragment.wholeWordOption = true;
                this.keyHandler.wholeWordCheckBox.setChecked(true);
            }
            ((AudioManager)this.keyHandler.fragment.getActivity().getBaseContext().getSystemService("audio")).playSoundEffect(0);
            result = false;
        }
        return result;
    }

    WrapOptionHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
