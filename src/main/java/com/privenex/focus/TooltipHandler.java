/*
 * Handler bound to a TooltipController that handles message 101 by clearing the pressed state of
 * the View carried in obj, ignoring all other codes.
 */
package com.privenex.focus;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TooltipHandler extends Handler {

    final TooltipController owner;

    TooltipHandler(TooltipController t) {
        super();
        owner = t;
    }

    @Override
    public final void handleMessage(Message msg) {
        TooltipController controller;

        View view;
        switch (msg.what) {
            default:
                return;

            case 101:
                // obj must be a View or null, since any other type throws ClassCastException at
                // this cast.
                view = (View) msg.obj;
                controller = owner;
                if (view != null && view != null) {
                    boolean pressed = view.isPressed();
                    if (pressed) {
                        // The view is changed only if it is pressed, and a null obj leaves
                        // everything as it was.
                        view.setPressed(false);
                    }
                }
                break;
        }
    }
}
