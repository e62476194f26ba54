/*
 * Lets UiSlidingDepthView pass all its own touch events to another object.
 */
package com.privenex.uxcontrol.customwidget;

import android.view.MotionEvent;

public interface TouchEventHandler
{
	public boolean handleTouchEvent(MotionEvent e);
}
