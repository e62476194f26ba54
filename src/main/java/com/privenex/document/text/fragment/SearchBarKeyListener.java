/*
 * Shared key listener for the edit bar views. On key-down it asks KeyHandler.selectHandler for the
 * view's FocusHandler and routes Enter and arrow keys to it; for Alt, soft-right and some
 * down-arrow cases it hands focus back to the document instead. On key release everything goes to
 * KeyHandler.handleKeyUp, and the returned boolean tells the view whether the event was consumed.
 */
package com.privenex.document.text.fragment;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

final class SearchBarKeyListener implements View.OnKeyListener {
    final KeyHandler keyHandler;

    SearchBarKeyListener(KeyHandler owner) {
        super();
        this.keyHandler = owner;
    }

    // Key-down moves focus between the search controls; key-up is handled by KeyHandler
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        // Any action other than ACTION_DOWN and ACTION_UP returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            final boolean ctrl = (keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;
            this.keyHandler.selectHandler(v);
            switch (keyCode) {
                case KeyEvent.KEYCODE_ALT_LEFT:
                case KeyEvent.KEYCODE_ALT_RIGHT: {
                    // Left or right Alt on API 14 and later, and soft-right below 14, release the
                    // bar by making its controls unfocusable; neither is reported as consumed.
                    if (Build.VERSION.SDK_INT >= 14) {
                        this.keyHandler.setControlsFocusable(false);
                        break;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_SOFT_RIGHT: {
                    if (Build.VERSION.SDK_INT < 14) {
                        this.keyHandler.setControlsFocusable(false);
                        break;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    // On key-down the action passed is ACTION_DOWN (0), so CaseOptionHandler and
                    // WrapOptionHandler return true without toggling; the toggle waits for the
                    // release.
                    result = this.keyHandler.handler.onEnter(keyEvent.getAction());
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    result = this.keyHandler.handler.onUp();
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    result = this.keyHandler.handler.onLeft();
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    result = this.keyHandler.handler.onRight();
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    final boolean deviceIdZero = keyEvent.getDeviceId() == 0;
                    // Ctrl+Down, or a down key from device id 0, only makes the controls
                    // unfocusable. With a bar control focused, the overlay also requests focus.
                    // Otherwise the handler decides, for example true from the base class and
                    // false from CaseOptionHandler.
                    if (ctrl || deviceIdZero) {
                        this.keyHandler.setControlsFocusable(false);
                        result = true;
                    }
                    else if (this.keyHandler.hasFocusedControl()) {
                        this.keyHandler.setControlsFocusable(false);
                        this.keyHandler.fragment.overlayView.requestFocus();
                        result = true;
                    }
                    else {
                        result = this.keyHandler.handler.onDown();
                    }
                    break;
                }
            }
        }
        else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            result = this.keyHandler.handleKeyUp(v, keyCode, keyEvent);
        }
        return result;
    }
}
