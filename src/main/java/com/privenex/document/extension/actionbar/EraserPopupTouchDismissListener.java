package com.privenex.document.extension.actionbar;

import android.view.MotionEvent;
import android.view.View;

// Dismisses the eraser popup window on a touch outside of it.
final class EraserPopupTouchDismissListener implements View.OnTouchListener {

    final PenToolbar owner;

    EraserPopupTouchDismissListener(PenToolbar penToolbar) {
        owner = penToolbar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Dismiss the popup window when the user touches outside of it.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            owner.eraserPopupWindow.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the window's normal touch handling still
        // runs after the dismiss.
        return false;
    }
}
