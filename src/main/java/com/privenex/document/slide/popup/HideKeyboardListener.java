/*
 * Handles taps on the popup's anchor by hiding the soft keyboard of the window that holds the
 * given input view, and then showing the popup so the keyboard does not cover it.
 */
package com.privenex.document.slide.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener implements View.OnClickListener {

    final PopupView owner;
    
    /**
     * This is the input view passed to bind as editTextNeaded, not the view that was tapped.
     */
    private final View anchor;
    
    HideKeyboardListener(PopupView owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }
    
    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        
        owner.show();
    }
}
