package com.privenex.document.extension.actionbar;

import android.view.MotionEvent;
import android.view.View;

// Consumes the touch when the find/replace bar dismisses its options popup.
final class ToolbarTouchListener implements View.OnTouchListener {

    final FindReplaceBar owner;

    ToolbarTouchListener(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The touch is consumed only when dismissPopup returns true. Otherwise it passes on
        // to the view.
        return owner.dismissPopup();
    }
}
