package com.privenex.document.extension.actionbar;

import android.view.MotionEvent;
import android.view.View;

// Hides the soft keyboard on touch without consuming the event.
final class HideKeyboardTouchListener implements View.OnTouchListener {

    final FindReplaceBar owner;

    HideKeyboardTouchListener(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Hide the soft keyboard.
        owner.documentFragment.hideInputMethod();
        // Returns false so the touch still reaches the view's own handling after the keyboard is
        // hidden.
        return false;
    }
}
