package com.solmetro.launcher.utils;

/**
 * Base class for Events.
 * Its intended for simple events when argument value is not needed.
 * There is key field to create more granular subscriptions.
 */
public class Event {

    /**
     * May be null; then only subscribers registered with a null or empty key receive the event.
     */
    public final String key;

    public Event(String key) {
        this.key = key;
    }
}
