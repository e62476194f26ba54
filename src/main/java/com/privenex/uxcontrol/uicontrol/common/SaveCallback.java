/*
 * Marker interface for the save dialog's callback; declares no methods.
 */
package com.privenex.uxcontrol.uicontrol.common;

public interface SaveCallback {
}
