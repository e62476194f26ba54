package com.privenex.document.text.control;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarTouchListener implements View.OnTouchListener {

    // Fields from the outer object:

    final EditBarController host;

    /**
     * @param host
     *            used for locating the outer instance.
     */
    ToolbarTouchListener(final EditBarController host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (host.callback.getExtensionHandler() != null && host.callback.getExtensionHandler().isShowing()) {
            host.callback.getExtensionHandler().hide();
        }
        // Returns false after closing any open menu popup, so the toolbar still handles the touch
        // itself.
        return false;
    }
}
