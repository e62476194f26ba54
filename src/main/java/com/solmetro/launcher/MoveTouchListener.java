/*
 * Touch listener that consumes move events and passes every other action on to the view's normal
 * handling.
 */
package com.solmetro.launcher;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {
    final AppsFragment owner;

    MoveTouchListener(AppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
