/*
 * Empty interface; ModifierKeyTracker keeps a field of this type, starting as null.
 */
package com.privenex.focus;

public interface KeyStateListener {
}
