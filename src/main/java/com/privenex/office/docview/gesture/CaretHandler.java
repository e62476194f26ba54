package com.privenex.office.docview.gesture;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for caret timer messages. On message ID 0, removes any remaining
 * handler messages and executes the blink action via {@link CaretTimer#blink}.
 *
 * @see CaretTimer
 * @see CaretBlink
 */
final class CaretHandler extends Handler {

    final CaretTimer timer;

    CaretHandler(CaretTimer timer)
    {
        this.timer = timer;
    }

    /**
     * Handles blink timer messages. When the blink message fires, performs the
     * blink action and re-posts a delayed message for the next blink cycle.
     *
     * @param msg the message to process; {@code msg.what} of 0 triggers a blink
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // Removes any duplicate of message 0, so only the one posted below stays queued.
            removeMessages(0);
            if (timer.blink != null) {
                timer.blink.blink();
            }
            // Re-posts whether or not blink is set, so ticks continue until CaretTimer.stop
            // removes the message.
            timer.handler.sendEmptyMessageDelayed(0, timer.delayMillis);
            break;
        }
    }
}
