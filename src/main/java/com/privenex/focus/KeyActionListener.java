/*
 * Marker interface with no methods, held by ModifierKeyTracker as its action listener.
 */
package com.privenex.focus;

public interface KeyActionListener {
}
