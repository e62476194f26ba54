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
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action returns false.
        if (keyEvent.getAction() == 0) {
            final boolean ctrl = (keyEvent.getMetaState() & 0x1000) == 0x1000;
            // Sets handler before any case that dereferences it.
            this.keyHandler.selectHandler(v);
            switch (keyCode) {
                // Left or right Alt on API 14 and later, or the soft-right key below 14, hands
                // focus back to the text view side without consuming the key.
                case 57:
                case 58: {
                    if (Build.VERSION.SDK_INT >= 14) {
                        this.keyHandler.setControlsFocusable(false);
                        break;
                    }
                    break;
                }
                case 2: {
                    if (Build.VERSION.SDK_INT < 14) {
                        this.keyHandler.setControlsFocusable(false);
                        break;
                    }
                    break;
                }
                case 23:
                case 66: {
                    result = this.keyHandler.handler.onEnter(keyEvent.getAction());
                    break;
                }
                case 19: {
                    result = this.keyHandler.handler.onUp();
                    break;
                }
                case 21: {
                    result = this.keyHandler.handler.onLeft();
                    break;
                }
                case 22: {
                    result = this.keyHandler.handler.onRight();
                    break;
                }
                case 20: {
                    // Ctrl+Down or device id 0 only switches focus back and consumes the key.
                    // Otherwise Down moves from a focused control to the text view. The handler
                    // decides only when no control has focus.
                    final boolean b = keyEvent.getDeviceId() == 0;
                    if (ctrl || b) {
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
        else if (keyEvent.getAction() == 1) {
            result = this.keyHandler.handleKeyUp(v, keyCode, keyEvent);
        }
        return result;
    }
}
