/*
 * Adds Home and End keys to LinePanel's style buttons: on key down, focus jumps to the first or
 * the last button. It always returns false, so Android does not treat the key as consumed and
 * other handlers still see it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonKeyListener implements View.OnKeyListener {

    final LinePanel panel;

    ButtonKeyListener(LinePanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MOVE_HOME :
                    ((ImageButton) panel.buttons.get(0)).requestFocus();
                    break;
                case KeyEvent.KEYCODE_MOVE_END :
                    ((ImageButton) panel.buttons.get(panel.buttonIds.length - 1)).requestFocus();
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
