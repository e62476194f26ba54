/*
 * Key listener that forwards every key event to its owner's callback and returns the callback's
 * result, so the callback decides whether the key is consumed.
 */
package com.privenex.document.slide;

import android.view.KeyEvent;
import android.view.View;

final class SlideKeyListener implements View.OnKeyListener {
    final SlideKeyEventHandler owner;

    SlideKeyListener(SlideKeyEventHandler handler) {
        owner = handler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return owner.callback.onKey(view, keyCode, event);
    }
}
