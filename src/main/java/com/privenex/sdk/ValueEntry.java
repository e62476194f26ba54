/*
 * Pairs a message with the Phase, before or after an event, that it belongs to.
 */
package com.privenex.sdk;

public final class ValueEntry {
    public String message;
    public Phase phase;
}
