/*
 * Marker type with no methods, held by FindByPositionEvent.
 */
package com.privenex.common.event;

public interface PositionListener
{
}
