/*
 * Empty interface; TooltipController stores one through setListener.
 */
package com.privenex.focus;

public interface PopupListener {
}
