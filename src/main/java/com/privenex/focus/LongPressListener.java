/*
 * Empty interface; ModifierKeyTracker reads its instance when an Alt long press ends.
 */
package com.privenex.focus;

public interface LongPressListener {
}
