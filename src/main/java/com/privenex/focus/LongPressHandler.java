/*
 * Handler bound to a ModifierKeyTracker that receives the delayed long-press message 100 the
 * tracker posts. On that message it reads only the tracker's pending flag and action listener, and
 * it ignores other codes.
 */
package com.privenex.focus;

import android.os.Handler;
import android.os.Message;

final class LongPressHandler extends Handler {

    final ModifierKeyTracker owner;

    LongPressHandler(ModifierKeyTracker t) {
        super();
        owner = t;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;

            case 100:
                if (owner.longPressPending && owner.actionListener != null) {
                    KeyActionListener listener = owner.actionListener;
                }
                return;
        }
    }
}
