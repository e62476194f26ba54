package com.privenex.document.slide;

import android.view.MotionEvent;

/**
 * What SlideGestureDetector reports about the touches on a slide show view. Each method returns
 * whether the event was used.
 */
public interface SlideGestureCallback
{
	public boolean onTouchDown(MotionEvent event);

	public boolean onTouchMove(MotionEvent event);

	public boolean onTouchUp(MotionEvent event);

	public boolean onSingleTap(MotionEvent event);

	public boolean onFling(float velocityX, float velocityY);

	public boolean onLongPress();

	public boolean onDoubleTap();
}
