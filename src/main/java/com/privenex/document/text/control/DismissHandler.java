/*
 * Handler that, for any message, dismisses its popup's window when that window exists and is
 * showing; TextPopup.scheduleDismiss sends the message, so the dismissal runs later on this
 * handler's looper, and any exception from it is caught and dropped.
 */
package com.privenex.document.text.control;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {

    final TextPopup popup;

    DismissHandler(final TextPopup textPopup) {
        this.popup = textPopup;

    }

    @Override
    public final void handleMessage(final Message msg) {
        try {
            if (popup.popupWindow != null
                    && popup.popupWindow.isShowing()) {
                popup.popupWindow.dismiss();
            }
        } catch (final Exception e) {
        }
    }
}
