/*
 * Type with no methods that FocusKeyHandler stores as its Alt key listener.
 */
package com.privenex.uxcontrol.accessory;

public interface AltKeyListener {
}
