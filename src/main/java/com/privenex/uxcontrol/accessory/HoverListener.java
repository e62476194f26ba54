/*
 * Type with no methods that MouseHoverHandler accepts as its hover listener.
 */
package com.privenex.uxcontrol.accessory;

public interface HoverListener {
}
