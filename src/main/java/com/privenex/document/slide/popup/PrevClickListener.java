/*
 * Forwards taps on the previous button to listener2.onSecondClick, which steps back or offers the
 * previous slide.
 */
package com.privenex.document.slide.popup;

import android.view.View;

final class PrevClickListener implements View.OnClickListener {

    final MemoNavigator owner;
    
    PrevClickListener(MemoNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.listener2.onSecondClick();
    }
}
