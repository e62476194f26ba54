/*
 * Forwards taps on the next button to listener2.onFirstClick, which steps forward or offers the
 * next slide.
 */
package com.privenex.document.slide.popup;

import android.view.View;

final class NextClickListener implements View.OnClickListener {

    final MemoNavigator owner;
    
    NextClickListener(MemoNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.listener2.onFirstClick();
    }
}
