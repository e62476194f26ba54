package com.privenex.office.docview.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A combination of the ScaleGestureListener and the GestureListener.
 * <p>To get all the gestures in one listener.
 *
 */
public interface AdvanceGestureListener {

    /**
     * callback the down event
     */
    public abstract boolean onDown(MotionEvent e);

    /**
     * callback the move event
     */
    public abstract boolean onScroll(MotionEvent downEvent, MotionEvent e2, float distanceX, float distanceY);

    /**
     * callback the fling event
     */
    public abstract boolean onFling(MotionEvent downEvent, MotionEvent e2, float velocityX, float velocityY);

    /**
     * callback the end of touch event
     */
    public abstract boolean onUp(MotionEvent e);

    /**
     * callback the start of zoom event
     */
    public abstract boolean onScaleBegin(ScaleGestureDetector detector);

    /**
     * callback zoom event
     */
    public abstract boolean onScale(ScaleGestureDetector detector);

    /**
     * callback the end of zoom event
     */
    public abstract void onScaleEnd();

    /**
     * callback the long press event
     */
    public abstract void onLongPress(MotionEvent e);

    /**
     * callback the double tap event
     */
    public abstract boolean onDoubleTapConfirmed(MotionEvent e);

    /**
     * callback the down of a double tap
     */
    public abstract boolean onDoubleTapDown(MotionEvent e);

    /**
     * Pen mode only: a second finger landed (pointer count 2).
     */
    public abstract boolean onSecondPointerDown(MotionEvent e);

    /**
     * Pen mode only: one of two fingers lifted.
     */
    public abstract boolean onSecondPointerUp(MotionEvent e);

    /**
     * Sent doubleTapTimeout after a down, if no finger is down then and no double tap followed.
     * The event is recycled on the next down.
     */
    public abstract boolean onLongPressTimeout(MotionEvent e);

    /**
     * Sent on ACTION_CANCEL outside pen mode only.
     */
    public abstract void onCancel();
}
