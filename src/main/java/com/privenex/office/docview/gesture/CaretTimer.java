package com.privenex.office.docview.gesture;

import android.os.Handler;

/**
 * Delayed timer that schedules {@link CaretBlink} cycles on the UI thread handler.
 * Uses a {@link CaretHandler} to repeat blink cycles at a 600ms interval.
 *
 * @see CaretBlink
 * @see CaretHandler
 */
final class CaretTimer {

    final CaretTask task;

    protected long delayMillis;
    private final int messageId;

    /** Handler used to schedule recurring blink messages on the UI thread looper. */
    protected final Handler handler;

    CaretBlink blink;

    CaretTimer(CaretTask task) {
        // Every blink uses message id 0, which CaretHandler matches on; changing one needs the
        // other changed too.
        messageId = 0;
        delayMillis = 0;
        this.task = task;
        handler = new CaretHandler(this);
    }

    /**
     * Starts the blink timer. Stores the blink action, sets the delay,
     * removes any existing message, and schedules a new delayed message.
     *
     * @param blink the caret blink action to execute
     */
    void start(CaretBlink blink) {
        this.blink = blink;
        // 600 ms per toggle, so a full on/off cycle takes 1200 ms.
        delayMillis = 600;
        // Any queued message is removed first, so at most one blink message is pending.
        handler.removeMessages(messageId);
        handler.sendEmptyMessageDelayed(messageId, delayMillis);
    }

    /**
     * Checks whether the blink timer message is currently queued in the handler.
     *
     * @return true if a blink message is pending, false otherwise
     */
    boolean isPending() {
        return handler.hasMessages( messageId );
    }

    /**
     * Stops the blink timer by removing queued messages and clearing the blink reference.
     */
    void stop() {
        handler.removeMessages( messageId );
        // Only queued messages are removed; a handleMessage already running still re-posts, and
        // with blink null those later ticks do nothing.
        blink = null;
    }
}
