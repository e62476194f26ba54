/*
 * Focus handler for the match-case option: Enter is consumed on key-down, and on key release it
 * flips matchCaseOption and the check box together, with a click sound.
 */
package com.privenex.document.text.fragment;

import android.media.AudioManager;

final class CaseOptionHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private CaseOptionHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onDown() {
        return false;
    }

    @Override
    protected final boolean onEnter(int action) {
        boolean result = true;
        // Action 1 is KeyEvent.ACTION_UP, which handleKeyUp passes; the key-down from
        // SearchBarKeyListener returns true with nothing changed.
        if (action == 1) {
            if (this.keyHandler.caseCheckBox.isChecked()) {
                this.keyHandler.fragment.matchCaseOption = false;
                this.keyHandler.caseCheckBox.setChecked(false);
            }
            else {
                this.keyHandler.fragment.matchCaseOption = true;
                this.keyHandler.caseCheckBox.setChecked(true);
            }
            ((AudioManager)this.keyHandler.fragment.getActivity().getBaseContext().getSystemService("audio")).playSoundEffect(0);
            result = false;
        }
        return result;
    }

    CaseOptionHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
