/*
 * Type with no methods, held by FocusKeyHandler and checked by KeyTimerHandler.
 */
package com.privenex.uxcontrol.accessory;

public interface KeyEventListener {
}
