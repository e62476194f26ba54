/*
 * Enumerates the gesture kinds a GestureSource returns from its getGestureType method.
 */
package com.privenex.office.docview.gesture;

public enum GestureType
{
	NONE, DOWN, DRAG, PINCH_ZOOM, FLING, LATE_DRAG, DOUBLE_TAP, LONG_PRESS, 
	CHANGE_SCALE_DOWN, MULTI_TOUCH_MOVE, PEN_PANNING, PEN_SCALE, CHANGE_SCALE, CHANGE_SCALE_END;
}
