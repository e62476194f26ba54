package com.privenex.document.text.control;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchInterceptor implements View.OnTouchListener {

    // Fields from the outer object:

    final TextPopup popup;

    /**
     * @param textPopup
     *            used for locating the outer instance.
     */
    PopupTouchInterceptor(final TextPopup textPopup) {
        this.popup = textPopup;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Returns false for every other action, so touches inside the popup reach its content as
        // usual.
        boolean consumed = false;

        // A touch outside the popup dismisses it and is consumed.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.popupWindow.dismiss();
            consumed = true;
         }
        return consumed;
    }
}
