package com.solmetro.launcher.utils;

/**
 * Subscriber in event bus.
 */
public interface Subscriber<T> {
    /**
     * Called while the bus lock is held; throwing unregisters this subscriber.
     */
    void onEvent(T event);
}
